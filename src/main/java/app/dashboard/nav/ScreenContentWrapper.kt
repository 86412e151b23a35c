package app.dashboard.nav

import androidx.compose.runtime.Composable
import app.dashboard.DashboardViewModel

class ScreenContentWrapper(
    private val navActions: a5.r_2,
    private val viewModel: DashboardViewModel,
) {
    /**
     * Delegates entirely to showDocumentOptions with the held navActions and viewModel.
     */
    @Composable
    fun renderScreen() {
        showDocumentOptions(
            navActions = navActions,
            viewModel = viewModel,
        )
    }
}
