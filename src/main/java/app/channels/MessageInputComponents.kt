/*
 * Draws a chat message composer: a paperclip button that opens the system photo picker, and a
 * rounded input box that shows previews of the chosen images above the text, with a send button
 * inside the field. MessageInputBar owns the pickers and the attachment count. It hands the text,
 * the attachment-list supplier and the callbacks down to TextInputField, which shows AttachmentRow
 * and decides whether sending is allowed. No state is held here: text and attachments come in
 * through parameters, and changes go out through onTextChanged, onAttachFile, onRemoveAttachment
 * and onSend, so the caller must update its own state for the UI to change.
 */
package app.channels

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.R
import components.SizedIcon
import app.ui.components.ThemedIcon
import app.emptystate.UrlImage
import app.format.clickToggle
import textfield.InputField
import textfield.InputFieldColors
import app.ui.theme.AppTheme
import theme.OnPrimary

/**
 * The State is read at the point of the call, so each use below reads the derived send flag where
 * the send button is composed.
 */
private fun isSendEnabled(enabled: State<Boolean>): Boolean = enabled.value

/**
 * Horizontal strip of thumbnail previews, each with a close icon that reports its Uri through
 * onRemoveAttachment. The opt-in covers animateItemPlacement, which slides the remaining
 * thumbnails into place when one is removed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AttachmentRow(
    modifier: Modifier = Modifier,
    selectedAttachments: () -> List<Uri>,
    onRemoveAttachment: (Uri) -> Unit
) {
    LazyRow(
        modifier = modifier
            .heightIn(max = 160.dp)
            .fillMaxWidth(),
        contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each Uri string is the item key, so the placement animation follows the right thumbnail.
        // LazyRow requires unique keys, so the list must not hold the same Uri twice.
        items(selectedAttachments(), key = { it.toString() }) { uri ->
            Box(
                modifier = Modifier
                    .animateItemPlacement()
                    .clip(AppTheme.shapes.thumbnail)
            ) {
                // The Uri is passed as a URL string and cropped to fill the clipped thumbnail box.
                UrlImage(
                    url = uri.toString(),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // small remove (x) button top-right
                SizedIcon(
                    icon = AppTheme.icons.close,
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.TopEnd)
                        .clickToggle(enabled = true) {
                            // Only reports the removal; the thumbnail goes away once the caller
                            // drops the Uri from the list returned by selectedAttachments.
                            onRemoveAttachment(uri)
                        },
                    tint = AppTheme.colors.overlayIcon,
                    size = 24.dp
                )
            }
        }
    }
}

/**
 * Places the paperclip and the input box side by side. textState and selectedAttachments are
 * suppliers read during composition, and focusRequester lets a caller move focus into the text
 * field.
 */
@Composable
fun MessageInputBar(
    textState: () -> TextFieldValue,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    focusRequester: FocusRequester = remember { FocusRequester() },
    selectedAttachments: () -> List<Uri>,
    onAttachFile: (List<Uri>) -> Unit,
    onRemoveAttachment: (Uri) -> Unit,
    onTextChanged: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    onSend: () -> Unit
) {

    // Bottom alignment keeps the paperclip level with the last line as the box grows taller with
    // multiline text or previews.
    Row(
        modifier = modifier.padding(top = 4.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // Attachment slots left out of 10 per message
        val remainingSlots = remember(selectedAttachments().size) {
            // Recomputed only when the count changes. For example, 3 attached gives 7. Above 10
            // the result is negative, and the paperclip stays disabled just as it does at 0.
            10 - selectedAttachments().size
        }
        // PickMultipleVisualMedia does not accept a maxItems below 2, so the floor keeps the
        // contract valid. The one-slot case goes to the single picker and zero slots disables the
        // button, so the floor never lets the total pass 10.
        val maxFiles = Math.max(remainingSlots, 2) // we allow at least 2 files to be selected
        // The picker is capped at the value computed in this composition; for example, 7 remaining
        // slots allow at most 7 images in one pick.
        val multiplePicker = rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxItems = maxFiles)
        ) { uris ->
            if (uris.isNotEmpty()) {
                // An empty result means the user picked nothing, so no callback is made.
                onAttachFile(uris)
            }
        }

        val singlePicker = rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                // PickVisualMedia returns null when cancelled. A picked item is wrapped in a list,
                // so both pickers feed the same onAttachFile callback.
                onAttachFile(listOf(uri))
            }
        }

        val paperclipIcon = AppTheme.icons.paperclip
        // Greyed out once no attachment slot is left
        val attachmentColor by animateColorAsState(
            if (remainingSlots > 0) AppTheme.colors.accent else AppTheme.colors.iconDisabled,
            label = "paperclip color"
        )

        ThemedIcon(
            icon = paperclipIcon,
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .clickToggle(enabled = remainingSlots > 0) {
                    // With exactly one slot left the single picker is used, because the multiple
                    // picker cannot be capped at one item. Both pickers request images only.
                    if (remainingSlots == 1) {
                        // Only one slot left: pick a single item
                        singlePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    } else {
                        multiplePicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                },
            tint = attachmentColor
        )

        // textState is invoked here, so the current text is read when this row composes, while the
        // attachment supplier is passed on unread.
        TextInputField(
            textState = textState(),
            modifier = Modifier.focusRequester(focusRequester),
            selectedAttachments = selectedAttachments,
            interactionSource = interactionSource,
            onTextChanged = onTextChanged,
            onRemoveAttachment = onRemoveAttachment,
            enabled = enabled,
            onSend = onSend
        )
    }
}

/**
 * Bordered box that stacks the attachment previews over the text field and puts the send button in
 * the field's trailing slot. Its defaults let it serve plain text input with no attachments.
 */
@Composable
fun TextInputField(
    textState: TextFieldValue,
    modifier: Modifier = Modifier,
    selectedAttachments: () -> List<Uri> = { emptyList() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onTextChanged: (TextFieldValue) -> Unit,
    onRemoveAttachment: (Uri) -> Unit = {},
    enabled: Boolean = true,
    onSend: () -> Unit
) {
    // Send is on when enabled is true and there is non-blank text or at least one attachment. Only
    // spaces and no images leaves it off; one image and no text turns it on. The remember keys
    // include the attachment list, so the derived state is rebuilt whenever enabled, the text or
    // the list changes.
    val sendEnabled = remember(enabled, textState, selectedAttachments()) {
        derivedStateOf {
            enabled && (textState.text.isNotBlank() || selectedAttachments().isNotEmpty())
        }
    }
    // One shape serves both border and clip, so the previews are cut to the same rounded outline
    // that is drawn.
    val shape = RoundedCornerShape(24.dp)

    Box(
        modifier = modifier
            .border(1.dp, AppTheme.colors.outline, shape)
            .clip(shape)
    ) {
        // The preview row and its divider appear only while at least one attachment is selected.
        Column {
            // Attachment preview row inside the message input
            if (selectedAttachments().isNotEmpty()) {
                AttachmentRow(
                    selectedAttachments = selectedAttachments,
                    onRemoveAttachment = onRemoveAttachment
                )
                Divider()
            }

            // Text field
            InputField(
                value = textState,
                modifier = Modifier.defaultMinSize(minHeight = 48.dp),
                placeholder = stringResource(R.string.message_hint),
                shape = AppTheme.shapes.input,
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 14.dp),
                colors = InputFieldColors.of(
                    textColor = AppTheme.colors.onSurface,
                    placeholderColor = AppTheme.colors.hint
                ),
                verticalAlignment = Alignment.Bottom,
                trailingIcon = {
                    // Send button
                    SendButton(
                        enabled = isSendEnabled(sendEnabled),
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                            .clickToggle(enabled = isSendEnabled(sendEnabled), onClick = onSend)
                    )
                },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                maxLines = Int.MAX_VALUE,
                interactionSource = interactionSource,
                enabled = true,
                onValueChange = onTextChanged
            )
        }
    }
}

/**
 * Circular send icon whose background animates between primary and onSurface as enabled changes.
 * Click handling comes from the modifier the caller passes in.
 */
@Composable
private fun SendButton(
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    val backgroundColor by animateColorAsState(
        if (enabled) AppTheme.colors.primary else AppTheme.colors.onSurface,
        label = "send button color"
    )

    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(backgroundColor),
        contentAlignment = Alignment.CenterStart
    ) {
        // The icon is placed at the start of the circle and nudged by a small top and start
        // padding, rather than centred.
        ThemedIcon(
            icon = AppTheme.icons.send,
            modifier = Modifier.padding(start = 3.dp, top = 3.dp),
            tint = OnPrimary
        )
    }
}
