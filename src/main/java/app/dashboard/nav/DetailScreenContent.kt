package app.dashboard.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.dashboard.DashboardViewModel

class DetailScreenContent(
    private val viewModel: DashboardViewModel,
    private val onSuccess: () -> Unit,
    private val onDismiss: (Any?, Any?) -> Unit
) {
    /**
     * Shows LoanTasksScreen with the constructor's success callback as its back action; the
     * screen has no dismiss action, so onDismiss is not passed on.
     */
    @Composable
    fun showDetailScreen(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        LoanTasksScreen(viewModel, onSuccess)
    }
}
