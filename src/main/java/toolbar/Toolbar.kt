package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar
import app.avatar.ToolbarBackButton

/**
 * The design system's top bar (AppTopBar) for screens that draw their own background behind it:
 * with isTransparent the bar itself is not filled, and the navigation icon gets contentColor.
 */
@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    isTransparent: Boolean = false,
    backgroundColor: Color,
    contentColor: Color,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) {
    AppTopBar(
        modifier = modifier,
        title = title,
        navigationIcon = navigationIcon,
        transparent = isTransparent,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}

/** The toolbar's back arrow in [tint]. */
@Composable
fun NavigationIcon(tint: Color, onClick: () -> Unit) {
    ToolbarBackButton(tint, onClick)
}
