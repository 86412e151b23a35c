/*
 * Renders the home destination by handing the view model, the search callback and the contacts
 * callback, in that order, to ChatViewModel, and holds no other state.
 */
package app.dashboard.nav

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.dashboard.DashboardViewModel
import contacts.AddressContact

class HomeRouteContent(
    private val viewModel: DashboardViewModel,
    private val homePageTapSearch: () -> Unit,
    private val navigateToContacts: (Boolean, List<AddressContact>) -> Unit,
) {
    @Composable
    fun renderHome(navContext: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        ChatViewModel(
            viewModel,
            homePageTapSearch,
            navigateToContacts,
        )
    }
}
