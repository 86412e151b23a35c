package app.dashboard.nav

import androidx.compose.runtime.Composable
import app.dashboard.DashboardViewModel
import contacts.AddressContact

class HomeRouteContent(
    private val viewModel: DashboardViewModel,
    private val homePageTapSearch: () -> Unit,
    private val navigateToContacts: (Boolean, List<AddressContact>) -> Unit,
) {
    @Composable
    fun renderHome(navContext: r0.d_2, backStackEntry: a5.o_2) {
        // Arguments are positional, so their order must match ChatViewModel's parameters.
        ChatViewModel(
            viewModel,
            homePageTapSearch,
            navigateToContacts,
        )
    }
}
