package app.avatar

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/**
 * A tab row that follows a pager: the tab of the pager's current page is the selected one.
 */
@Composable
fun TabRow(pagerState: PagerState, modifier: Modifier = Modifier, tabs: @Composable () -> Unit) {
    androidx.compose.material.TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = modifier,
        backgroundColor = AppTheme.colors.toolbar,
        contentColor = AppTheme.colors.primary,
    ) {
        tabs()
    }
}

/**
 * One tab with its text, bold while selected.
 */
@Composable
fun Tab(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    androidx.compose.material.Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        text = {
            Text(
                text,
                style = if (selected) AppTheme.typography.selectedTabText else AppTheme.typography.tabText,
                color = if (selected) AppTheme.colors.selectedText else AppTheme.colors.textSecondary,
            )
        },
    )
}

/**
 * A tab of the dashboard's pager.
 */
@Composable
fun DashboardTab(title: String, isSelected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) =
    Tab(title, isSelected, modifier, onClick)
