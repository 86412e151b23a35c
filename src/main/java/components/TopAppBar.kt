package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar
import app.avatar.BackButton

/**
 * The screen's top bar with an optional navigation icon (handed the bar's content colour) and a
 * title slot.
 */
@Composable
fun topAppBar(
    modifier: Modifier = Modifier,
    showNavigationIcon: Boolean = false,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) {
    AppTopBar(
        modifier = modifier,
        title = title,
        navigationIcon = { tint -> if (showNavigationIcon) navigationIcon(tint) },
    )
}

/** The top bar's back arrow in [tint]. */
@Composable
fun iconButton(tint: Color, onClick: () -> Unit) {
    BackButton(tint, onClick)
}
