package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A read-only field showing [initialItem] (or the last pick); a tap opens a menu of [items] and a
 * pick is passed to [onItemSelected].
 */
@Composable
fun DropdownField(
    items: List<String>,
    initialItem: String,
    modifier: Modifier = Modifier,
    label: String = "",
    onItemSelected: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    var selected by remember { mutableStateOf(initialItem) }
    Box(modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            if (label.isNotEmpty()) {
                Text(text = label, style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, AppColors.gray03(), RoundedCornerShape(8.dp))
                    .clickable { expanded = true }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = selected, modifier = Modifier.weight(1f), style = AppTheme.typography.bodyLarge)
                app.emptystate.SnuiIconImage(icon = SnuiIcon.ChevronDown)
            }
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            items.forEach { item ->
                DropdownMenuItem(onClick = {
                    selected = item
                    expanded = false
                    onItemSelected(item)
                }) {
                    Text(text = item)
                }
            }
        }
    }
}

/**
 * [DropdownField] with a label first and the pick reported through [onOptionSelected]; nothing is
 * shown as picked at first.
 */
@Composable
fun DropdownField(
    options: List<String>,
    label: String,
    modifier: Modifier = Modifier,
    onOptionSelected: (String) -> Unit,
) = DropdownField(items = options, initialItem = "", modifier = modifier, label = label, onItemSelected = onOptionSelected)

/**
 * A field whose options open in a bottom sheet: [selectedContent] (or [content] while nothing is
 * picked) shows in the field, [sheetContent] fills the sheet while [isExpanded].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
    isEditable: Boolean = true,
    isError: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(),
    selectedContent: (@Composable () -> Unit)? = null,
    trailingIcon: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
    label: @Composable () -> Unit = {},
    sheetContent: @Composable () -> Unit = {},
    onDismiss: () -> Unit = {},
    onExpand: () -> Unit = {},
) = DropdownMenuBox(
    content = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { (selectedContent ?: content)() }
            trailingIcon()
        }
    },
    modifier = modifier,
    expanded = isExpanded,
    enabled = isEditable,
    isError = isError,
    sheetState = sheetState,
    label = label,
    sheetContent = sheetContent,
    onDismiss = onDismiss,
    onClick = onExpand,
)

/**
 * The sheet dropdown under the names of the payment form: [dropdown] fills the sheet, [caret] and
 * [leadingIcon] flank the label, and [onToggle] opens it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownField(
    expanded: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    supportingText: @Composable () -> Unit = {},
    dropdown: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit = {},
    caret: @Composable () -> Unit = {},
    showError: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(),
    windowInsets: WindowInsets = WindowInsets.navigationBars,
    onToggle: () -> Unit,
    onDismiss: () -> Unit,
) = DropdownMenuBox(
    content = {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            leadingIcon()
            Box(Modifier.weight(1f)) { label?.invoke() }
            caret()
        }
    },
    modifier = modifier,
    expanded = expanded,
    enabled = enabled,
    isError = showError,
    sheetState = sheetState,
    windowInsets = windowInsets,
    supportingText = supportingText,
    sheetContent = dropdown,
    onDismiss = onDismiss,
    onClick = onToggle,
)

/** A small spinning indicator, centred in the width it is given. */
@Composable
fun SimpleLoadingSpinner(modifier: Modifier = Modifier, color: Color = AppTheme.colors.primary, size: Dp = 32.dp) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(size), color = color, strokeWidth = 3.dp)
    }
}

/**
 * [RadioGroup] with an optional [label] above the options; [onItemSelected] gets the tapped
 * option.
 */
@Composable
fun SnuiRadioGroup(
    options: List<SNUIRadioButtonState>,
    modifier: Modifier = Modifier,
    showLabel: Boolean = false,
    label: @Composable () -> Unit = {},
    itemSpacing: Dp = 8.dp,
    onItemSelected: (SNUIRadioButtonState) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (showLabel) label()
        RadioGroup(items = options, spacing = itemSpacing, onSelected = onItemSelected)
    }
}

/**
 * [RadioGroup] with a [title] above the options; while [isError] the options and the error row
 * show the error state.
 */
@Composable
fun SnuiRadioGroup(
    items: List<SNUIRadioButtonState>,
    isError: Boolean,
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    itemSpacing: Dp = 8.dp,
    onSelectionChange: (SNUIRadioButtonState) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        title()
        RadioGroup(
            items = items.map { it.copy(error = isError) },
            showError = isError,
            spacing = itemSpacing,
            onSelected = onSelectionChange
        )
    }
}

/** [RadioGroup] under the names other screens call it by. */
@Composable
fun SnuiRadioGroup(
    items: List<SNUIRadioButtonState>,
    modifier: Modifier = Modifier,
    onItemClick: (SNUIRadioButtonState) -> Unit = {},
    onSelectionChange: (SNUIRadioButtonState) -> Unit = {},
) = RadioGroup(modifier = modifier, items = items, onSelected = {
    onItemClick(it)
    onSelectionChange(it)
})

/** [RadioGroup] for the payment form's two choices. */
@Composable
fun SnuiRadioGroup(
    radios: List<SNUIRadioButtonState>,
    modifier: Modifier = Modifier,
    onSelect: (SNUIRadioButtonState) -> Unit,
) = RadioGroup(modifier = modifier, items = radios, onSelected = onSelect)

/** The yes/no pair of [drawSelectionItem]; [onChange] gets the new state. */
@Composable
fun SelectionItems(
    selectionState: SelectionState,
    modifier: Modifier = Modifier,
    onChange: (SelectionState) -> Unit,
) = drawSelectionItem(modifier = modifier, state = selectionState, onChange = onChange)

/** The menu button of a toolbar, with a badge while [badgeCount] is above zero. */
@Composable
fun ToolbarMenuIcon(badgeCount: Int = 0, tint: Color = AppTheme.colors.icon, onClick: () -> Unit) {
    Box {
        ToolbarIconButton(SnuiIcon.Menu, tint, onClick = onClick)
        if (badgeCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(16.dp)
                    .background(AppTheme.colors.error, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(text = if (badgeCount > 99) "99+" else badgeCount.toString(), color = Color.White, style = AppTheme.typography.bodySmall)
            }
        }
    }
}

/** A flat text button in the primary colour; greyed while not [enabled]. */
@Composable
fun SnuiTextButton(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(text = text, color = if (enabled) AppTheme.colors.primary else AppColors.disabled, style = AppTheme.typography.bodyLarge)
    }
}

/** An icon and a text side by side, both drawn in [tint], the whole row clickable. */
@Composable
fun IconTextButton(icon: ImageVector, text: String, modifier: Modifier = Modifier, tint: Color = AppTheme.colors.lightContent, onClick: () -> Unit) {
    Row(
        modifier = Modifier.clickable(onClick = onClick).then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = tint)
        Text(text = text, color = tint, style = AppTheme.typography.bodyLarge)
    }
}

/** A top bar with an optional navigation icon, given the theme's icon tint. */
@Composable
fun AvatarBar(
    modifier: Modifier = Modifier,
    showNavIcon: Boolean = false,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) {
    Row(modifier = modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        if (showNavIcon) navigationIcon(AppTheme.colors.icon)
        Box(Modifier.weight(1f).padding(horizontal = 12.dp)) { title() }
    }
}

/** The label icon in its muted colour. */
@Composable
fun TextLabel(modifier: Modifier = Modifier) = drawLabel(modifier = modifier)


/**
 * [iconLabelButton] with its text as [label] (or as [stringId], as the draft editor names it); the
 * modifier comes first so that only named calls reach it.
 */
@Composable
fun iconLabelButton(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    label: String? = null,
    stringId: String? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = iconLabelButton(icon = icon, text = label ?: stringId.orEmpty(), modifier = modifier, enabled = enabled, onClick = onClick)

/**
 * [OutlinedTextFieldWithPlaceholder] as the draft editor names it: the [iconRes] trailing icon
 * calls [shouldClearName], and each edit goes to [updateDocName].
 */
@Composable
fun OutlinedTextFieldWithPlaceholder(
    title: String,
    placeHolder: String = "",
    modifier: Modifier = Modifier,
    value: String = "",
    iconRes: Int? = null,
    shouldClearName: () -> Unit = {},
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
    keyboardActions: androidx.compose.foundation.text.KeyboardActions = androidx.compose.foundation.text.KeyboardActions.Default,
    updateDocName: (String) -> Unit,
) = OutlinedTextFieldWithPlaceholder(
    label = title,
    placeholder = placeHolder,
    modifier = modifier,
    value = value,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    trailingIcon = iconRes,
    trailingIconOnClick = shouldClearName,
    onValueChange = updateDocName,
)

/**
 * A [SlotCard] that may cast a [shadow], pad its slot sideways ([padded]) and take the full width
 * ([fullWidth]).
 */
@Composable
internal fun SlotCard(
    shadow: Boolean,
    padded: Boolean = false,
    fullWidth: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
) = SlotCard(
    selected = false,
    enabled = enabled,
    showChevron = false,
    onClick = onClick,
    modifier = modifier
        .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
        .then(if (shadow) Modifier.shadow(2.dp, RoundedCornerShape(8.dp)) else Modifier),
    slot = {
        if (padded) Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) { content() } else content()
    },
)

/**
 * A [SlotCard] whose title and description lines can be greyed apart from the card: with neither
 * enabled the card takes no clicks.
 */
@Composable
internal fun SlotCard(
    titleEnabled: Boolean,
    descriptionEnabled: Boolean = true,
    enabled: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
) = SlotCard(
    selected = false,
    enabled = enabled && (titleEnabled || descriptionEnabled),
    showChevron = false,
    onClick = onClick,
    modifier = modifier,
    slot = content,
)

/**
 * A [SlotCard] on a [filled] background; until [loaded] it is greyed and takes no clicks. While
 * [loading] it still takes them.
 */
@Composable
internal fun SlotCard(
    modifier: Modifier = Modifier,
    filled: Boolean,
    loaded: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
) = SlotCard(
    selected = false,
    enabled = loaded || loading,
    showChevron = false,
    onClick = onClick,
    modifier = modifier.then(if (filled) Modifier.background(AppTheme.colors.cardBackground, RoundedCornerShape(8.dp)) else Modifier),
    slot = content,
)

/** [snuiAvatar] with the avatar first, as [state]. */
@Composable
fun snuiAvatar(state: AvatarState, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) =
    snuiAvatar(modifier = modifier, snuiAvatarState = state, onClick = onClick)

/** [snuiAvatar] of [avatar], not clickable. */
@Composable
fun snuiAvatar(modifier: Modifier = Modifier, avatar: AvatarState) =
    snuiAvatar(modifier = modifier, snuiAvatarState = avatar)

/**
 * [SwitchRow] as the payment form names it: [enabled] is whether the switch is on, and each flip
 * goes to [onCheckChanged].
 */
@Composable
fun SwitchRow(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) = drawSwitchRow(enabled, modifier, true, false, onCheckChanged)

/**
 * [TextFieldWithLabel] over a [TextFieldValue], with leading and trailing slots; the label shows
 * only while [labelVisible], and [extraModifier] is applied to the field inside [modifier].
 */
@Composable
fun TextFieldWithLabel(
    value: androidx.compose.ui.text.input.TextFieldValue,
    onValueChange: (androidx.compose.ui.text.input.TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    extraModifier: Modifier = Modifier,
    label: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    labelVisible: Boolean = true,
    enabled: Boolean = true,
    isError: Boolean = false,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
    keyboardActions: androidx.compose.foundation.text.KeyboardActions = androidx.compose.foundation.text.KeyboardActions.Default,
) {
    androidx.compose.material.OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().then(extraModifier),
        enabled = enabled,
        label = if (labelVisible) label else null,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isError = isError,
        singleLine = true,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = AppTheme.typography.body,
        colors = androidx.compose.material.TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = AppTheme.colors.primary,
            cursorColor = AppTheme.colors.cursor,
            focusedLabelColor = AppTheme.colors.primary,
        ),
    )
}
