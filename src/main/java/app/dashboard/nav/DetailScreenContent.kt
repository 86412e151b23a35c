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
     * Shows LoanTasksScreen and passes it the constructor's success and dismiss callbacks
     * unchanged.
     */
    @Composable
    fun showDetailScreen(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        LoanTasksScreen(viewModel, onSuccess, onDismiss)
    }
}
