/*
 * Provides form dropdowns in two styles: an inline menu that drops below an input field, and a
 * bordered box that opens a bottom sheet of caller-supplied options. ExposedDropdown keeps its own
 * open flag and selected index, and reports each pick through onValueChange. DropdownMenuBox
 * leaves expanded to the caller. It draws the shared DropdownBox frame and composes the sheet only
 * while expanded is true, so the caller must set the flag in onClick and clear it in onDismiss.
 * DropdownBox works out its border and background colours from focus, error and enabled state. The
 * DropdownField object offers the inline dropdown again, with an optional error line beneath it.
 */
package app.avatar

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources.R
import app.ui.components.BottomSheet
import app.ui.components.ThemedIcon
import app.ui.theme.AppIcon
import app.ui.theme.AppTheme
import app.ui.theme.typography

/**
 * 单选下拉框
 * 点击输入框展开菜单，选中某项后收起菜单
 */
@Composable
fun ExposedDropdown(
    items: List<String>,
    label: String,
    onValueChange: (String) -> Unit,
    initialIndex: Int = 0,
    enabled: Boolean = false,
    placeholder: String = ""
) {
    // Menu visibility lives here, so opening and closing never involve the caller.
    var expanded by remember { mutableStateOf(false) }
    // The state is seeded from initialIndex only on first composition, because remember has no
    // key; later changes to initialIndex are ignored. items must be non-empty, and initialIndex
    // must be a valid index, since items[selectedIndex] is read directly.
    var selectedIndex by remember { mutableStateOf(initialIndex) }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The field shows the currently selected string, and tapping it only opens the menu. Text
        // that arrives through onValueChange is forwarded to the caller but leaves selectedIndex
        // unchanged.
        InputField(
            label = label,
            contentDescription = label,
            modifier = Modifier.fillMaxWidth(),
            value = items[selectedIndex],
            enabled = enabled,
            placeholder = placeholder,
            onClick = { expanded = true },
            trailingIcon = R.drawable.ic_dropdown,
            onValueChange = { onValueChange(it) }
        )
        // 下拉菜单本体
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
        ) {
            // Each click stores the index, closes the menu, then passes the item's string rather
            // than its index to the caller, so two equal strings look the same to the caller.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        expanded = false
                        onValueChange(item)
                    }
                ) {
                    Text(item, style = typography().body)
                }
            }
        }
    }
}

/**
 * 下拉框容器
 * 提供统一的边框、背景和点击逻辑；content 为空时显示 placeholder
 */
@Composable
private fun DropdownBox(
    content: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    label: @Composable () -> Unit = {},
    placeholder: @Composable () -> Unit = {},
    supportingText: @Composable () -> Unit = {},
    onClick: () -> Unit
) {
    // Focus comes from interactionSource, so a caller that passes its own source controls the
    // focus styling.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // An error shows only while unfocused. For example, isError true and focused goes to
    // getTextColor(true, …), which gives primary.
    val borderColor by animateColorAsState(
        if (isError && !isFocused) AppTheme.colors.error else getTextColor(isFocused, !enabled),
        label = "Border Color"
    )
    // Animating the colour makes toggling enabled fade between surface and surfaceDisabled instead
    // of jumping.
    val backgroundColor by animateColorAsState(
        if (enabled) AppTheme.colors.surface else AppTheme.colors.surfaceDisabled,
        label = "Background Color"
    )

    FieldContainer(modifier, enabled, label, supportingText, isError) {
        // clickable is passed enabled, so a disabled box ignores taps and onClick is never called.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .border(1.dp, borderColor, AppTheme.shapes.medium)
                .clickable(enabled = enabled) { onClick() }
        ) {
            // weight(1f) gives the text all the width the chevron leaves, which keeps the icon at
            // the end of the row.
            Box(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 8.dp, bottom = 12.dp)
                    .weight(1f)
            ) {
                // Only a null content shows the placeholder; a non-null lambda that draws nothing
                // still hides it.
                if (content == null) {
                    ProvideTextStyle(
                        AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary),
                        placeholder
                    )
                } else {
                    ProvideTextStyle(
                        AppTheme.typography.body.copy(
                            color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary
                        ),
                        content
                    )
                }
            }
            // The chevron follows the expanded parameter; DropdownBox holds no open state of its
            // own.
            ThemedIcon(
                if (expanded) AppIcon.ChevronUpSmall else AppIcon.ChevronDownSmall,
                Modifier.padding(top = 12.dp, end = 16.dp, bottom = 12.dp)
            )
        }
    }
}

/**
 * 下拉框，点击后在底部弹窗中展示选项
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropdownMenuBox(
    content: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    enabled: Boolean = true,
    isError: Boolean = false,
    sheetState: SheetState = rememberModalBottomSheetState(),
    windowInsets: WindowInsets = WindowInsets.navigationBars,
    label: @Composable () -> Unit = {},
    placeholder: @Composable () -> Unit = {},
    supportingText: @Composable () -> Unit = {},
    sheetContent: @Composable () -> Unit = {},
    onDismiss: () -> Unit,
    onClick: () -> Unit
) {
    // No interactionSource is passed here, so DropdownBox uses its own remembered default.
    DropdownBox(
        content = content,
        modifier = modifier,
        expanded = expanded,
        enabled = enabled,
        isError = isError,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        onClick = onClick
    )
    // The sheet exists only while expanded is true; if onDismiss does not clear the caller's flag,
    // the sheet stays composed.
    if (expanded) {
        BottomSheet(
            windowInsets = windowInsets,
            sheetState = sheetState,
            onDismiss = onDismiss
        ) {
            sheetContent()
        }
    }
}

/**
 * 根据状态获取边框颜色
 */
@Composable
private fun getTextColor(isSelected: Boolean = false, isDisabled: Boolean = false): Color {
    // Order decides ties: a selected and disabled field still gets primary, because isSelected is
    // checked first.
    return when {
        isSelected -> AppTheme.colors.primary
        isDisabled -> AppTheme.colors.disabled
        else -> AppTheme.colors.text
    }
}

/**
 * The dropdowns under the name some screens reach them by.
 */
object DropdownField {
    /**
     * Wraps the top-level ExposedDropdown with a different parameter order. isError only draws the
     * line below and is not passed inward, and enabled is not passed either, so the inner default
     * of false applies.
     */
    @Composable
    fun ExposedDropdown(
        label: String,
        items: List<String>,
        selectedIndex: Int = 0,
        onSelectionChange: (String) -> Unit,
        placeholder: String = "",
        isError: Boolean = false,
    ) = Column {
        // The full package name picks the top-level function rather than this member of the same
        // name.
        app.avatar.ExposedDropdown(items = items, label = label, onValueChange = onSelectionChange, initialIndex = selectedIndex, placeholder = placeholder)
        // An error underlines the field in the error colour.
        if (isError) Box(Modifier.fillMaxWidth().padding(top = 4.dp).height(1.dp).background(AppTheme.colors.error))
    }
}
