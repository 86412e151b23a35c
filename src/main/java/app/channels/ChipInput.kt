/*
 * Provides a chip-entry field: a label, a series of chips and a single-line text field, placed in
 * a FlowRow that wraps onto new lines. One piece of remembered state, whether the last chip is
 * highlighted, links the key handler to the chip rendering. A backspace on empty text arms it, a
 * second backspace calls onRemoveLast, and any text change disarms it.
 */
package app.channels

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/**
 * A text field that shows a label and a row of chips before the text, wrapping onto more lines as
 * needed. Backspace in an empty field first highlights the last chip; a second backspace calls
 * [onRemoveLast]. Each chip is drawn with whether it is highlighted.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChipInput(
    label: @Composable () -> Unit,
    chips: () -> List<@Composable (highlighted: Boolean) -> Unit>,
    text: () -> String,
    onTextChange: (String) -> Unit,
    onRemoveLast: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textFieldModifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    // This flag survives recomposition but is reset by any edit, so typing after one backspace
    // cancels the pending removal.
    var lastHighlighted by remember { mutableStateOf(false) }
    // The chip list is read once per composition, and the key handler below checks this same list
    // to decide whether a backspace applies.
    val chipList = chips()

    FlowRow(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
    ) {
        Box(modifier = Modifier.align(Alignment.CenterVertically)) { label() }
        chipList.forEachIndexed { index, chip ->
            Box(modifier = Modifier.align(Alignment.CenterVertically)) {
                // Only the last chip can be highlighted: with three chips, only index 2 gets true.
                chip(lastHighlighted && index == chipList.lastIndex)
            }
        }
        BasicTextField(
            value = text(),
            onValueChange = {
                lastHighlighted = false
                onTextChange(it)
            },
            modifier = textFieldModifier
                .align(Alignment.CenterVertically)
                .widthIn(min = 80.dp)
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { event ->
                    if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                        text().isEmpty() && chipList.isNotEmpty()
                    ) {
                        // Trace with chips A and B and empty text: the first backspace sets the
                        // flag and highlights B. The second backspace reaches this branch, clears
                        // the flag and asks the caller to remove B.
                        if (lastHighlighted) {
                            lastHighlighted = false
                            onRemoveLast()
                        } else {
                            lastHighlighted = true
                        }
                        // Returning true consumes the key, so the field does not also process the
                        // backspace.
                        true
                    } else {
                        // Key-up events, other keys, non-empty text and an empty chip list all
                        // pass through to the field unchanged.
                        false
                    }
                },
            enabled = enabled,
            textStyle = AppTheme.typography.bodyMedium.copy(color = AppColors.textPrimary()),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            interactionSource = interactionSource,
        )
    }
}
