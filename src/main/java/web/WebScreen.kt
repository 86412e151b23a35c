/*
 * Shows a titled screen that loads a url in an embedded web view. A Scaffold puts the top bar
 * above a column that fills the remaining space. The optional close button hands control back
 * through onClose, and the optional share button sends the url through the system chooser. The
 * AndroidView factory builds the web view once and loads the url at creation, with no update
 * block.
 */
package web

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.avatar.AppTopBar
import app.avatar.ToolbarCloseButton
import app.avatar.ToolbarIconButton
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A page shown in the app under a title bar: the page at [url] in a web view, a close button when
 * [showClose] (calling [onClose]) and a share button when [showShare] (sharing the url).
 */
@Composable
fun WebScreen(
    title: String,
    url: String,
    showShare: Boolean,
    showClose: Boolean,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read here during composition because the share click runs outside composition and still
    // needs a context to start the chooser.
    val context = LocalContext.current
    Scaffold(
        modifier = modifier,
        topBar = {
            AppTopBar(
                title = { Text(title, style = AppTheme.typography.title) },
                navigationIcon = { color -> if (showClose) ToolbarCloseButton(color, onClose) },
                actions = {
                    if (showShare) {
                        ToolbarIconButton(SnuiIcon.Share) {
                            // A plain text send intent. The chooser, titled with the screen title,
                            // lets the user pick the target app each time.
                            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                            context.startActivity(Intent.createChooser(send, title))
                        }
                    }
                },
                showDivider = true,
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            AndroidView(
                factory = { viewContext ->
                    WebView(viewContext).apply {
                        // Setting a client makes links open inside this web view instead of being
                        // handed to a browser app.
                        webViewClient = WebViewClient()
                        // WebView has scripts and DOM storage off by default, so pages that rely
                        // on either need both settings.
                        settings.javaScriptEnabled = true
                        settings.domStorageEnabled = true
                        loadUrl(url)
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
