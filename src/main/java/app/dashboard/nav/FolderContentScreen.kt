package app.dashboard.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.dashboard.DashboardViewModel

class FolderContentScreen(
    private val viewModel: DashboardViewModel,
    private val onSuccess: () -> Unit,
    private val onDismiss: (Any?, Any?) -> Unit,
    private val navActions: NavController
) {
    @Composable
    fun showFolderContents(composable: AnimatedContentScope, entry: NavBackStackEntry) {
        // Remembered for as long as this composition lives, so the argument is read only once.
        val folderGuid = remember { entry.arguments?.getString("folderGuid") }
        FolderContent(
            viewModel = viewModel,
            screenGuid = if (folderGuid == "empty") "" else folderGuid,
            onSuccess = onSuccess,
            onAnyFailure = { navActions.popBackStack() },
            onDismiss = onDismiss
        )
    }
}

/**
 * A document folder of the dashboard: the folder screen for [screenGuid] (its drafts, documents
 * and submit button). Leaving it runs [onAnyFailure], which closes the route; after a successful
 * submission [onSuccess] runs.
 */
@Composable
fun FolderContent(
    viewModel: DashboardViewModel,
    screenGuid: String?,
    onSuccess: () -> Unit,
    onAnyFailure: () -> Unit,
    onDismiss: (Any?, Any?) -> Unit,
) {
    DashboardScreen(
        vm = viewModel,
        folderGuid = screenGuid,
        onBackPress = onAnyFailure,
        exitScreen = onSuccess,
    )
}
