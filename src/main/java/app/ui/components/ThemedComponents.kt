/*
 * Thin wrappers that give design-system icons, the Material 3 modal bottom sheet and the shared
 * button the app's theme. Both icon functions default to the theme's icon colour. The sheet takes
 * its state and window insets from the caller and falls back to a remembered sheet state and the
 * navigation bar insets. The button wrapper always passes filled = false.
 */
package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.emptystate.SnuiIconImage
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A design-system icon in the theme's icon colour.
 */
@Composable
fun ThemedIcon(
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    tint: Color = AppTheme.colors.icon,
    size: Dp = 24.dp,
) {
    // Size is passed through and defaults to 24dp; TintedIcon below passes no size, so it draws at
    // SnuiIconImage's own default.
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint, size = size)
}

/**
 * A design-system icon in the given colour.
 */
@Composable
fun TintedIcon(icon: SnuiIcon, modifier: Modifier = Modifier, tint: Color = AppTheme.colors.icon) {
    SnuiIconImage(icon = icon, modifier = modifier, tint = tint)
}

/**
 * A modal sheet over the screen, in the theme's surface colour, closed by onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    windowInsets: WindowInsets = WindowInsets.navigationBars,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The default sheet state is remembered at the call site, so it survives recomposition.
    // contentWindowInsets is given as a lambda that returns the caller's insets.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = AppTheme.colors.surface,
        contentWindowInsets = { windowInsets },
    ) {
        content()
    }
}

/**
 * The outlined (secondary) variant of [app.avatar.button], sized by [buttonSize].
 */
@Composable
fun OutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    buttonSize: app.avatar.ButtonSize = app.avatar.ButtonSize.LARGE,
) = app.avatar.button(onClick = onClick, text = text, modifier = modifier, enabled = enabled, filled = false, size = buttonSize)
