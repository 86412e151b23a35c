/*
 * Renders showDocumentOptions with the injected host controller and view model, and adds no state
 * or logic of its own.
 */
package app.dashboard.nav

import androidx.navigation.NavHostController
import androidx.compose.runtime.Composable
import app.dashboard.DashboardViewModel

class ScreenContentWrapper(
    private val navActions: NavHostController,
    private val viewModel: DashboardViewModel,
) {
    @Composable
    fun renderScreen() {
        showDocumentOptions(
            navController = navActions,
            vm = viewModel,
        )
    }
}
