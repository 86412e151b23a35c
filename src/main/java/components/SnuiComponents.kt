package components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.avatar.AvatarSize
import app.avatar.AvatarStack
import app.avatar.AvatarState
import app.avatar.ButtonSize
import app.avatar.SelectionItems
import app.avatar.SelectionState
import app.avatar.SlotCardButton
import app.emptystate.SNUIScaffoldState
import app.ui.theme.AppTheme

/**
 * The design system's button: filled when [isPrimary], outlined otherwise, with an optional
 * leading [icon]. While [isLoading] it shows a spinner instead of its text and takes no taps.
 * [buttonWidth] FULLSCREEN stretches it across its parent.
 */
@Composable
fun SnuiButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
    isLoading: Boolean = false,
    icon: ImageVector? = null,
    buttonWidth: ButtonSize = ButtonSize.STANDARD,
) {
    val widthModifier = if (buttonWidth == ButtonSize.FULLSCREEN) modifier.fillMaxWidth() else modifier
    val content: @Composable () -> Unit = {
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(text, style = AppTheme.typography.button)
        }
    }
    if (isPrimary) {
        Button(
            onClick = { if (!isLoading) onClick() },
            modifier = widthModifier,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = AppTheme.colors.primary, contentColor = Color.White)
        ) { content() }
    } else {
        OutlinedButton(
            onClick = { if (!isLoading) onClick() },
            modifier = widthModifier,
            enabled = enabled,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, AppTheme.colors.primary)
        ) { content() }
    }
}

/** How an alert dialog places its two buttons. */
enum class SnuiDialogButtonLayout {
    /** Side by side, dismiss first, centred. */
    CENTERED,
    /** Confirm above dismiss, each across the dialog. */
    STACKED,
    /** Side by side at the end, dividers around the text. */
    DEFAULT
}

/**
 * An alert dialog with an optional [title] (or [header]), [text] and two buttons laid out by
 * [buttonLayout]. Each button slot gets the modifier that sizes it for the layout and should add
 * it to its clickable content.
 */
@Composable
fun SnuiAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable (Modifier) -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable (Modifier) -> Unit)? = null,
    buttonLayout: SnuiDialogButtonLayout = SnuiDialogButtonLayout.DEFAULT,
    title: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) {
    val heading = title ?: header
    AlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        title = heading?.let { { ProvideTextStyle(AppTheme.typography.title) { it() } } },
        text = text?.let {
            {
                Column {
                    if (buttonLayout == SnuiDialogButtonLayout.CENTERED) Divider(color = AppTheme.colors.divider)
                    Column(modifier = Modifier.padding(vertical = 8.dp)) { it() }
                    if (buttonLayout == SnuiDialogButtonLayout.CENTERED) Divider(color = AppTheme.colors.divider)
                }
            }
        },
        buttons = {
            val buttonStyle = AppTheme.typography.button.copy(color = AppTheme.colors.primary)
            ProvideTextStyle(buttonStyle) {
                when (buttonLayout) {
                    SnuiDialogButtonLayout.STACKED -> Column(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        confirmButton(Modifier.fillMaxWidth().padding(vertical = 8.dp))
                        dismissButton?.invoke(Modifier.fillMaxWidth().padding(vertical = 8.dp))
                    }
                    SnuiDialogButtonLayout.CENTERED -> Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        dismissButton?.invoke(Modifier.weight(1f).padding(8.dp))
                        confirmButton(Modifier.weight(1f).padding(8.dp))
                    }
                    SnuiDialogButtonLayout.DEFAULT -> Row(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End)
                    ) {
                        dismissButton?.invoke(Modifier.padding(8.dp))
                        confirmButton(Modifier.padding(8.dp))
                    }
                }
            }
        }
    )
}

/** Overlapping avatars of [avatars] at [size]. */
@Composable
fun SnuiAvatarGroup(avatars: List<AvatarState>, size: AvatarSize, modifier: Modifier = Modifier) =
    AvatarStack(modifier = modifier, snuiAvatarStates = avatars, avatarSize = size)

/** A tappable card with a title and subtitle; [selected], [enabled] and [showChevron] set its look. */
@Composable
fun SnuiCardButton(
    selected: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) = SlotCardButton(selected, enabled, showChevron, title, subtitle, onClick, modifier)

/** An outlined pill with a leading [icon] and [text]. */
@Composable
fun SnuiIconButton(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(8.dp))
        Text(text)
    }
}

/** A list row: [text] with an optional leading [icon], [overlineText] above and [secondaryText] below. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SnuiListItem(
    modifier: Modifier = Modifier,
    icon: (@Composable () -> Unit)? = null,
    secondaryText: (@Composable () -> Unit)? = null,
    overlineText: (@Composable () -> Unit)? = null,
    text: @Composable () -> Unit,
) = ListItem(
    modifier = modifier,
    icon = icon,
    secondaryText = secondaryText,
    overlineText = overlineText,
    text = text
)

/** A one-line search field with a leading search icon. */
@Composable
fun SnuiSearchBar(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Search",
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        leadingIcon = { Icon(imageVector = Icons.Filled.Search, contentDescription = null) },
        placeholder = { Text(placeholder) },
        shape = RoundedCornerShape(24.dp),
        colors = TextFieldDefaults.outlinedTextFieldColors(focusedBorderColor = AppTheme.colors.primary, cursorColor = AppTheme.colors.cursor)
    )
}

/**
 * A text field labelled [label] showing [value], with a menu of [content] under it while
 * [expanded]; [onExpandedChange] reports taps on the field.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SnuiSearchDropdown(
    value: String,
    label: String,
    onValueChange: (String) -> Unit,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit = {},
) {
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = onExpandedChange, modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            trailingIcon = trailingIcon,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = AppTheme.colors.primary,
                cursorColor = AppTheme.colors.cursor,
                focusedLabelColor = AppTheme.colors.primary,
            )
        )
        DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = content)
    }
}

/** The yes/no pair of the design system; [onStateChange] gets the new state. */
@Composable
fun SnuiYesNoSelector(
    state: SelectionState,
    onStateChange: (SelectionState) -> Unit,
    modifier: Modifier = Modifier,
) = SelectionItems(selectionState = state, modifier = modifier, onChange = onStateChange)

/** A round navigation button in [color]. */
@Composable
fun NavigationButton(color: Color, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(app.ui.theme.SnuiIcon.Close.resId),
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(24.dp)
        )
    }
}

/** An icon button drawing the drawable [resId]. */
@Composable
fun ResourceIconButton(resId: Int, contentDescription: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(painter = painterResource(resId), contentDescription = contentDescription, modifier = Modifier.size(24.dp))
    }
}

/**
 * The design system's scaffold driven by [controller]: [toolbar] on top (while the controller
 * shows one) and [content] below it.
 */
@Composable
fun SnuiScaffold(
    controller: SNUIScaffoldState,
    toolbar: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) = app.emptystate.SnuiScaffold(modifier = modifier, snuiScaffoldState = controller, toolbar = { toolbar() }) {
    Column(modifier = Modifier.padding(it)) { content() }
}

/** A scaffold state with the toolbar shown and no bottom bar, kept across recompositions. */
@Composable
fun rememberSnuiScaffoldState(): SNUIScaffoldState =
    app.emptystate.rememberSnuiScaffoldState(showToolbar = true, showBottomNav = false)
