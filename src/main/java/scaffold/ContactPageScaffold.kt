package scaffold

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.emptystate.SNUIScaffoldState
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SnuiToolbarState

/**
 * The text of a snackbar and whether it reports a success or a failure.
 */
data class SnackbarMessage(
    val text: String,
    val type: Type,
) {
    enum class Type { SUCCESS, ERROR }
}

/**
 * A snackbar to show: its message, what dismissing it does and what runs once it is gone.
 */
data class SnackbarSpec(
    val message: SnackbarMessage,
    val onDismiss: () -> Unit,
    val onComplete: () -> Unit,
)

/**
 * Shows the snackbar and waits until it is gone. It has no action, so it goes when it times out
 * or is dismissed: onDismiss runs then, and onComplete after it.
 */
suspend fun showSnackbar(hostState: SnackbarHostState, spec: SnackbarSpec) {
    val result = hostState.showSnackbar(spec.message.text, duration = SnackbarDuration.Short)
    if (result == SnackbarResult.Dismissed) {
        spec.onDismiss()
    }
    spec.onComplete()
}

/**
 * The scaffold state of a screen with just a toolbar. The snackbar host state is remembered, so a
 * snackbar being shown survives recomposition.
 */
@Composable
fun SnuiScaffoldState(toolbarState: SnuiToolbarState): SNUIScaffoldState {
    val snackbarHostState = remember { SnackbarHostState() }
    return SNUIScaffoldState(snuiToolbarState = toolbarState, snackbarHostState = snackbarHostState)
}

/**
 * The scaffold with the state's toolbar drawn at the top.
 */
@Composable
fun SnuiScaffold(scaffoldState: SNUIScaffoldState, content: @Composable (PaddingValues) -> Unit) =
    app.emptystate.SnuiScaffold(
        snuiScaffoldState = scaffoldState,
        toolbar = { state -> state?.let { SnuiToolbar(it) } },
        content = content
    )
