package app.dashboard.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.dashboard.DashboardViewModel

class OpenTabRouteContent(
    private val viewModel: DashboardViewModel,
    private val homePageTapSearch: () -> Unit,
) {
    @Composable
    fun renderOpenTab(navContext: r0.d_2, backStackEntry: a5.o_2) {
        val args = backStackEntry.c()
        // A missing argument bundle or openTab key becomes an empty tab name.
        val initialTab = args?.getString("openTab") ?: ""
        // The remembered wrapper is rebuilt only when homePageTapSearch changes.
        DashboardContent(
            viewModel = viewModel,
            initialTab = initialTab,
            homePageTapSearch = remember(homePageTapSearch) { { homePageTapSearch() } },
        )
    }
}
