/*
 * Shows a link in a web view under a toolbar whose title and subtitle follow the loaded page's
 * title and current URL. The toolbar state lives in one remembered MutableState. An effect keyed
 * on the page title and URL writes updated copies of it through setDialog, and the scaffold reads
 * it back through getDialog. The overflow menu's four actions stop loading, copy, share or open
 * the page's current URL, each reading that URL only when clicked.
 */
package app.emptystate

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import app.attrs2.ResourceIdsC
import app.attrs2.ResourceIdsG
import app.avatar.OverflowMenuItem
import app.avatar.overflowMenu
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewNavigator
import com.google.accompanist.web.rememberWebViewState
import com.ralmetia.snui.widget.SnuiToolbarState

@Composable
fun ShareLinkDialog(
    linkUrl: String,
    exitActionCallback: () -> Unit,
) {
    // Composition locals are read here because the menu lambdas run outside composition and cannot
    // read them themselves.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    val uriHandler = LocalUriHandler.current
    // Starts empty and is only read once, so the toolbar title stays empty until the effect below
    // finds a non-blank page title.
    val titlesText = remember { mutableStateOf("") }
    val state = rememberWebViewState(linkUrl)
    val navigator = rememberWebViewNavigator()
    val backIcon = ImageVector.vectorResource(id = ResourceIdsC.exitIcon)
    // Built only once, so title and subtitle here are just starting values that the effect below
    // replaces. The menu lambdas read state.content.getCurrentUrl() at click time, so they always see its current
    // value.
    val titlesState = remember {
        mutableStateOf(
            SnuiToolbarState(
                hasDrawer = false,
                hasNavIcon = true,
                navIcon = backIcon,
                navIconClick = { exitActionCallback() },
                title = titlesText.value,
                subtitle = state.content.getCurrentUrl() ?: "",
                actions = {
                    showShareMenu(
                        dismiss = { navigator.stopLoading() },
                        copyLink = {
                            if (state.content.getCurrentUrl() != null) {
                                // Copies the URL as plain AnnotatedString text, with no styling
                                // spans.
                                clipboard.setText(AnnotatedString(state.content.getCurrentUrl()!!))
                            }
                        },
                        share = { shareText(context, state.content.getCurrentUrl()) },
                        openLink = {
                            if (state.content.getCurrentUrl() != null) {
                                // Hands the URL to the platform URI handler, which opens it
                                // outside this dialog rather than in the web view.
                                uriHandler.openUri(state.content.getCurrentUrl()!!)
                            }
                        }
                    )
                }
            )
        )
    }

    // Keep the toolbar title and subtitle in sync with the loaded page.
    LaunchedEffect(state.pageTitle, state.content.getCurrentUrl()) {
        // A null or blank title leaves the previous title in place, so a page with no title keeps
        // the one shown before.
        if (!state.pageTitle.isNullOrBlank()) {
            val previousState = titlesState.value
            setDialog(titlesState, previousState.copy(title = state.pageTitle ?: ""))
        }
        if (!state.content.getCurrentUrl().isNullOrBlank()) {
            // Re-read after the title write so this copy keeps the new title; copying the earlier
            // previousState would undo it.
            val previousState = titlesState.value
            setDialog(titlesState, previousState.copy(subtitle = state.content.getCurrentUrl() ?: ""))
        }
    }

    // System bar insets become padding so the toolbar and web view sit clear of the status and
    // navigation bars.
    SnuiScaffold(
        modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues()),
        snuiScaffoldState = SNUIScaffoldState(
            snuiToolbarState = getDialog(titlesState = titlesState)
        )
    ) { _ ->
        WebView(state = state, navigator = navigator)
    }
}

@Composable
private fun showShareMenu(
    dismiss: () -> Unit,
    copyLink: () -> Unit,
    share: () -> Unit,
    openLink: () -> Unit,
)  {
    // Items appear in the order listed. Each one's label is also passed as its menuItem value.
    overflowMenu(
        overFlowItems = listOf(
            OverflowMenuItem(
                displayString = stringResource(id = ResourceIdsG.dismissMenuItem),
                menuItem = stringResource(id = ResourceIdsG.dismissMenuItem),
                menuItemHandleClick = { dismiss() }
            ),
            OverflowMenuItem(
                displayString = stringResource(id = ResourceIdsG.copyLinkMenuItem),
                menuItem = stringResource(id = ResourceIdsG.copyLinkMenuItem),
                menuItemHandleClick = { copyLink() }
            ),
            OverflowMenuItem(
                displayString = stringResource(id = ResourceIdsG.shareMenuItem),
                menuItem = stringResource(id = ResourceIdsG.shareMenuItem),
                menuItemHandleClick = { share() }
            ),
            OverflowMenuItem(
                displayString = stringResource(id = ResourceIdsG.openLinkMenuItem),
                menuItem = stringResource(id = ResourceIdsG.openLinkMenuItem),
                menuItemHandleClick = { openLink() }
            )
        )
    )
}

/**
 * Called during composition, so reading .value subscribes the scaffold, and each setDialog write
 * triggers a recomposition with the new toolbar.
 */
private fun getDialog(titlesState: MutableState<SnuiToolbarState>) = titlesState.value

private fun setDialog(
    titlesState: MutableState<SnuiToolbarState>,
    value: SnuiToolbarState,
) {
    titlesState.value = value
}

private fun shareText(context: Context, text: String?) {
    // A null URL, such as before any page loads, or a blank one opens no chooser.
    if (text.isNullOrBlank()) return
    val share = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // Wrapping in a chooser makes the system show its app picker, titled with the given text, on
    // every share.
    ContextCompat.startActivity(context, Intent.createChooser(share, "ShareWith"), null)
}
