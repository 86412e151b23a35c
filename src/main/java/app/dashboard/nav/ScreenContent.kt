/*
 * Renders ScreenRoot for a navigation destination, handing it the shared view model and back
 * callback; the animation scope and back stack entry are ignored.
 */
package app.dashboard.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.dashboard.DashboardViewModel

class ScreenContent(
    private val viewModel: DashboardViewModel,
    private val onBack: () -> Unit
) {
    @Composable
    fun showScreen(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        ScreenRoot(viewModel, onBack)
    }
}
