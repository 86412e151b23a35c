package app.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar
import app.ui.theme.AppTheme

/**
 * The app's top bar with a left icon slot (handed the content colour) and a title slot. With
 * isGradient the bar fades from titleBarColor into the surface colour instead of a flat fill.
 */
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    isGradient: Boolean = false,
    titleBarColor: Color = AppTheme.colors.toolbar,
    leftIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) = AppTopBar(
    modifier = if (isGradient) modifier.background(Brush.verticalGradient(listOf(titleBarColor, AppTheme.colors.surface))) else modifier,
    title = title,
    navigationIcon = leftIcon,
    transparent = isGradient,
    backgroundColor = titleBarColor,
)

/**
 * The toolbar's back arrow, tinted leftIconTint.
 */
@Composable
fun ToolbarBackButton(leftIconTint: Color = AppTheme.colors.icon, leftIconOnClick: () -> Unit) =
    app.avatar.ToolbarBackButton(leftIconTint, leftIconOnClick)
