package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar

/**
 * The app's plain top bar: [navigationIcon] gets the bar's content colour, and [centered] puts
 * the title in the middle instead of after the icon.
 */
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    centered: Boolean = false,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) {
    AppTopBar(
        modifier = modifier,
        title = title,
        navigationIcon = navigationIcon,
        centerTitle = centered,
    )
}
