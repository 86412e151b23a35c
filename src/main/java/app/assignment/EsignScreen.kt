/*
 * Shows a full-screen web view for an e-sign page under a top bar that carries the title and the
 * URL, and overlays a loading message while pages load. A remembered EsignWebViewClient drives the
 * loading flag and catches callback URLs, which it hands to esignRedirect. The back button and a
 * finished redirect both end in onClose. Cookies, cache and history are wiped when the web view is
 * created.
 */
package app.assignment

import androidx.compose.foundation.layout.*
import android.webkit.CookieManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import app.avatar.AppTopBar
import app.avatar.BackButton
import app.avatar.LoadingMessage
import app.ui.util.isAppUrl
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState

@Composable
fun showEsignWebView(
    modifier: Modifier = Modifier,
    title: String,
    redirectUrl: String,
    headers: Map<String, String>,
    esignRedirect: (String, onLoadFinish: () -> Unit) -> Unit,
    onClose: () -> Unit
) {
    // Shared loading flag: the client writes it through setLoading, and the overlay below reads
    // loading.
    val (loading, setLoading) = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Scaffold(
        modifier = modifier.systemBarsPadding(),
        topBar = {
            AppTopBar(
                centerTitle = true,
                title = { Text(title) },
                subtitle = { Text(redirectUrl, overflow = TextOverflow.Ellipsis, maxLines = 1) },
                navigationIcon = { color -> BackButton(color, onClick = { onClose() }) }
            )
        }
    ) { paddingValues ->
        val client = remember {
            // Remembered without keys, so one client survives recomposition but keeps the
            // esignRedirect and onClose lambdas from the first composition; later changes to them
            // do not reach it.
            EsignWebViewClient(context, setLoading, esignRedirect, onClose)
        }

        // The extra headers are only sent to URLs accepted by isAppUrl
        val webViewState =
            rememberWebViewState(
                url = redirectUrl,
                additionalHttpHeaders = if (isAppUrl(redirectUrl)) {
                    headers
                } else {
                    // Any URL that isAppUrl rejects is loaded with no extra headers at all.
                    emptyMap()
                }
            )
        Box(
            modifier =
                Modifier.padding(paddingValues).fillMaxWidth()
        ) {
            // Clearing cookies, cache and history in onCreated means each session starts without
            // state stored by an earlier one.
            WebView(
                state = webViewState,
                modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
                onCreated = {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                    it.clearCache(true)
                    it.clearHistory()
                    it.settings.apply {
                        setGeolocationEnabled(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        javaScriptEnabled = true
                        allowContentAccess = true
                        domStorageEnabled = true
                        builtInZoomControls = true
                        loadWithOverviewMode = true
                        useWideViewPort = true
                    }
                },
                client = client
            )
            // Centered over the web view and visible while loading is true, which covers the time
            // from onPageStarted to onPageFinished, and a callback redirect until its onLoadFinish
            // runs.
            AnimatedVisibility(loading, modifier = Modifier.align(Alignment.Center)) {
                LoadingMessage(
                    modifier = Modifier
                )
            }
        }
    }
}
