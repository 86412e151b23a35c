package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar

/**
 * A screen's top bar: [headerContent] as its title and [navIcon] at the start, drawn over the
 * screen's own background when [transparentBackground] is set.
 */
@Composable
fun ScreenTopBar(
    transparentBackground: Boolean = false,
    headerContent: @Composable () -> Unit = {},
    navIcon: @Composable (Color) -> Unit = {},
) {
    AppTopBar(
        title = headerContent,
        navigationIcon = navIcon,
        transparent = transparentBackground,
    )
}
