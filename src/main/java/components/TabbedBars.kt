package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme

/**
 * The tabbed screens' top bar: the title row in the theme's toolbar colours (the navigation icon
 * gets the content colour to draw in), then whatever goes under it (the tab row). visible says
 * whether that lower part is meant to show; the content animates it.
 */
@Composable
fun TopAppBar(
    visible: Boolean,
    navigationIcon: @Composable (Color) -> Unit,
    title: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val contentColor = AppTheme.colors.toolbarText
    Column {
        androidx.compose.material.TopAppBar(
            title = { title() },
            navigationIcon = { navigationIcon(contentColor) },
            backgroundColor = AppTheme.colors.toolbar,
            contentColor = contentColor,
            elevation = if (visible) AppTheme.elevations.none else AppTheme.elevations.small,
        )
        content()
    }
}

/**
 * A tab row following the pager: the tab of the current page is the selected one.
 */
@Composable
fun CustomNavigationBar(pagerState: PagerState, tabs: @Composable () -> Unit) {
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = AppTheme.colors.toolbar,
        contentColor = AppTheme.colors.primary,
    ) {
        tabs()
    }
}
