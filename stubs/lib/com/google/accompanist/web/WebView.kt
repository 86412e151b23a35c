package com.google.accompanist.web

// Stand-in for accompanist-web, which no registry serves: a Compose wrapper around android.webkit.WebView
// with the members the app calls (state with its content, page title and loading flag, a navigator, a client).

import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()
    data class Data(val data: String, val baseUrl: String? = null, val mimeType: String? = null, val encoding: String? = "utf-8") : WebContent()

    fun getCurrentUrl(): String? = when (this) {
        is Url -> url
        is Data -> baseUrl
    }
}

class WebViewState(webContent: WebContent) {
    var content: WebContent by mutableStateOf(webContent)
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var isLoading: Boolean by mutableStateOf(false)
        internal set
    var pageTitle: String? by mutableStateOf(null)
        internal set
    var webView: WebView? = null
        internal set
}

class WebViewNavigator {
    internal var webView: WebView? = null
    fun stopLoading() { webView?.stopLoading() }
    fun reload() { webView?.reload() }
    fun navigateBack() { webView?.goBack() }
    /**
     * canGoBack is read straight from the WebView here. In accompanist's navigator it is Compose
     * state that the client updates, so reading it there triggers recomposition when history
     * changes; reading it here does not.
     */
    val canGoBack: Boolean get() = webView?.canGoBack() == true
}

open class AccompanistWebViewClient : WebViewClient() {
    lateinit var state: WebViewState
        internal set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.isLoading = true
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.isLoading = false
        state.pageTitle = view.title
        if (url != null) state.content = WebContent.Url(url)
    }
}

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }.apply {
        content = WebContent.Url(url, additionalHttpHeaders)
    }

@Composable
fun rememberWebViewStateWithHTMLData(data: String, baseUrl: String? = null): WebViewState =
    remember { WebViewState(WebContent.Data(data, baseUrl)) }.apply {
        content = WebContent.Data(data, baseUrl)
    }

@Composable
fun rememberWebViewNavigator(): WebViewNavigator = remember { WebViewNavigator() }

/**
 * Unlike accompanist's WebView, this one takes no captureBackPresses flag and no chrome client,
 * and it adds no back handler, so a system back press does not go back in the page history.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    onCreated: (WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
) {
    var view by remember { mutableStateOf<WebView?>(null) }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                onCreated(this)
                client.state = state
                webViewClient = client
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: WebView, title: String?) { state.pageTitle = title }
                }
                state.webView = this
                navigator.webView = this
                view = this
            }
        }
    )
    val content = state.content
    LaunchedEffect(view, content) {
        val webView = view ?: return@LaunchedEffect
        when (content) {
            is WebContent.Url -> if (content.url != webView.url) webView.loadUrl(content.url, content.additionalHttpHeaders)
            is WebContent.Data -> webView.loadDataWithBaseURL(content.baseUrl, content.data, content.mimeType, content.encoding, null)
        }
    }
}
