/*
 * Builds the loan web screen as a scaffold. Its toolbar shows the bridge's selected borrower and
 * label, and its body puts a loading view or a full-screen error above the hosted WebView. The
 * bridge supplies the view state, the web client and any WebView it already holds, so
 * ConfigureWebView can reuse that view instead of creating a new one. Both back presses and the
 * toolbar's exit action go to exitClicked.
 */
package loan.webview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import app.loan.dialogs.LO1003TopBar
import app.ui.error.ErrorDialog as FullScreenErrorView
import app.emptystate.SnuiScaffold
import app.emptystate.SnuiScaffoldState
import app.emptystate.rememberSnuiScaffoldState

@Composable
fun LoanScreen(
    webBridge: LO1003WebBridge,
    error: LO1003ViewModel.LO1003Error,
    clearErrors: () -> Unit,
    content: @Composable (SnuiScaffoldState) -> Unit = {},
    titleClicked: () -> Unit,
    overflowClicked: () -> Unit,
    exitClicked: () -> Unit,
) {
    // Always enabled, so back exits the screen unless a handler registered later in composition,
    // such as the WebView's history handler, is enabled and takes precedence.
    BackHandler(true) { exitClicked() }

    val scaffoldState = rememberSnuiScaffoldState()
    // The caller receives the scaffold state before the scaffold is composed, so it can drive that
    // state.
    content(scaffoldState)

    SnuiScaffold(
        state = scaffoldState,
        toolbar = {
            LO1003TopBar(
                webBridge.selectedBorrower,
                webBridge.borrowerLabel,
                titleClicked,
                overflowClicked,
                exitClicked,
            )
        },
    ) { padding ->
        val viewState = remember { webBridge.webViewState }
        val webClient = remember { webBridge.webClient }
        val chromeClient = remember { ComposeWebChromeClient() }

        Column(Modifier.padding(padding)) {
            // Loading takes priority over an error, so the error view appears only after loading
            // finishes.
            if (viewState.isLoading) {
                LO1003LoadingView()
            } else if (error is LO1003ViewModel.LO1003Error.FullScreenError) {
                FullScreenErrorView(error, ErrorDismissAction(webBridge, clearErrors))
            }
            // Composed below either view so the WebView stays in composition while loading or
            // showing an error.
            ConfigureWebView(viewState, webClient, chromeClient, webBridge)
        }
    }
}
