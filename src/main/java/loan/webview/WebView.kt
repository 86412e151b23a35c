/*
 * Hosts an Android WebView in Compose and keeps it in step with a WebViewState. ConfigureWebView
 * applies the settings and the bridge wiring. WebViewContent either reuses a view it already holds
 * or creates one through DisplayWebView. On each update it loads the state's URL or data, copies
 * back and forward availability into the navigator, and calls the release callback when the view
 * leaves composition.
 */
package loan.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import webpage.PageContent as WebContent
import webview.WebViewState
import jg.LO1003WebClient
import kotlinx.coroutines.CoroutineScope

@Composable
private fun WebViewContent(
    view: WebView?,
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onInit: (WebView) -> Unit = EmptyWebViewInit,
    onRelease: (WebView) -> Unit = EmptyWebViewRelease,
    webViewClient: ComposeWebViewClient = remember { ComposeWebViewClient() },
    webChromeClient: ComposeWebChromeClient = remember { ComposeWebChromeClient() },
) {
    // Keeping the view in state means storing a newly created view restarts the navigation effect
    // and registers the disposer.
    val webView = remember { mutableStateOf(view) }

    // Consumes back only while the page has history to go back to; otherwise the press reaches
    // outer handlers.
    BackHandler(captureBackPresses && navigator.canGoBack) {
        webView.value?.goBack()
    }

    LaunchedEffect(webView.value, navigator) {
        // There is no view before the factory runs; the effect restarts once one is stored.
        val currentView = webView.value ?: return@LaunchedEffect
        navigator.handleNavigationEvents(currentView)
    }

    // Disposal calls whichever onRelease is current at that moment, not the one captured when the
    // effect started.
    val currentOnRelease = rememberUpdatedState(onRelease)

    webView.value?.let { current ->
        DisposableEffect(current) {
            WebViewDisposer(current, currentOnRelease)
        }
    }

    // Reassigned on every recomposition so the clients report into the current state and
    // navigator.
    webViewClient.state = state
    webViewClient.navigator = navigator
    webChromeClient.state = state

    val runningInPreview = LocalInspectionMode.current

    AndroidView(
        factory = { context ->
            DisplayWebView(context, webView, webChromeClient, webViewClient, onInit)
        },
        modifier = modifier,
        update = { current ->
            // Nothing is loaded while rendering in the preview/inspection mode
            if (runningInPreview) return@AndroidView

            when (val content = state.content) {
                is WebContent.Url -> {
                    val url = content.url
                    // Skips empty URLs and the page already shown, so recomposition does not
                    // reload it: if the state URL equals current.url, nothing is loaded.
                    if (url.isNotEmpty() && url != current.url) {
                        current.loadUrl(url, content.additionalHttpHeaders.toMap())
                    }
                }
                is WebContent.Data -> {
                    current.loadDataWithBaseURL(content.baseUrl, content.data, null, "utf-8", null)
                }
            }

            navigator.canGoBack = current.canGoBack()
            navigator.canGoForward = current.canGoForward()
        },
    )
}

/**
 * onInit runs only for a newly created view. It turns on JavaScript and DOM storage, stores the
 * view on the bridge, and exposes the bridge to page scripts as "webkit".
 */
@Composable
fun ConfigureWebView(
    lo1003CustomWebViewState: WebViewState,
    lo1003WebClient: LO1003WebClient,
    lo1003WebChromeClient: ComposeWebChromeClient,
    lo1003WebBridge: LO1003WebBridge,
) {
    WebViewContent(
        view = lo1003WebBridge.webView,
        state = lo1003CustomWebViewState,
        onInit = { webView ->
            val settings = webView.settings
            settings.javaScriptEnabled = true
            settings.setGeolocationEnabled(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.allowContentAccess = true
            settings.domStorageEnabled = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            lo1003WebBridge.webView = webView
            webView.addJavascriptInterface(lo1003WebBridge, "webkit")
        },
        webViewClient = lo1003WebClient,
        webChromeClient = lo1003WebChromeClient,
    )
}

@Composable
fun rememberWebViewNavigator(
    navigationCoroutineScope: CoroutineScope = rememberCoroutineScope(),
): WebViewNavigator = remember(navigationCoroutineScope) { WebViewNavigator(navigationCoroutineScope) }

/**
 * A Url keeps its extra headers through the copy; any other content becomes a bare Url.
 */
fun WebContent.withUrl(url: String): WebContent.Url = when (this) {
    is WebContent.Url -> copy(url = url)
    else -> WebContent.Url(url)
}

private fun DisplayWebView(
    context: Context,
    webView: MutableState<WebView?>,
    chromeClient: ComposeWebChromeClient,
    webClient: ComposeWebViewClient,
    onInit: (WebView) -> Unit,
): WebView {
    // A held view is returned as it is. Otherwise a new one runs onInit before the clients are
    // attached and is stored so later calls reuse it.
    return webView.value ?: WebView(context).apply {
        onInit(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webChromeClient = chromeClient
        webViewClient = webClient
        webView.value = this
    }
}
