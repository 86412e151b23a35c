/*
 * Adds a nested "scanner" graph whose start destination is also its only screen,
 * ScannerRoute.Main. That screen collects the view model's UI state and renders ScannerContent.
 */
package app.scanner2

import androidx.navigation.NavController
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.scanner.ScannerViewModel

fun NavGraphBuilder.addScannerRoute(
    viewModel: ScannerViewModel,
    navController: NavController,
    onCancel: () -> Unit
) {
    val path = ScannerRoute.Main.path

    navigation(startDestination = path, route = "scanner") {
        composable(ScannerRoute.Main.path) { navBackStackEntry ->
            val uiState = viewModel.uiStateFlow.collectAsState()
            ScannerContent(
                scannerState = uiState.value
            ) {
                // On the content's callback, the current state's close runs first with the
                // callback's argument, then onCancel.
                uiState.value.close(it)
                onCancel()
            }
        }
    }
}
