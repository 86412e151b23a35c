/*
 * Renders DashboardContent opened at the tab named by the route's openTab argument.
 */
package app.dashboard.nav

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dashboard.DashboardViewModel

class OpenTabRouteContent(
    private val viewModel: DashboardViewModel,
    private val homePageTapSearch: () -> Unit,
) {
    @Composable
    fun renderOpenTab(navContext: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        // Missing arguments and a missing openTab key both give an empty tab name.
        val initialTab = args?.getString("openTab") ?: ""
        // remember keyed on homePageTapSearch keeps one back handler across recompositions and
        // replaces it only when that callback changes.
        DashboardContent(
            vm = viewModel,
            openTab = initialTab,
            onBackPress = remember(homePageTapSearch) { { homePageTapSearch() } },
        )
    }
}
