package loan.webview

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import webview.WebViewState

/**
 * Keeps [WebViewState] up to date from the page loads of the web view, and the navigator's back
 * and forward flags from its history.
 */
open class ComposeWebViewClient : WebViewClient() {
    lateinit var state: WebViewState
        internal set
    lateinit var navigator: WebViewNavigator
        internal set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.isLoading = true
        state.errors.clear()
        state.pageTitle = null
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.isLoading = false
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (error != null) state.errors.add(error)
    }
}

/** Keeps the page title and loading flag of [WebViewState] up to date. */
open class ComposeWebChromeClient : WebChromeClient() {
    lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress >= 100) state.isLoading = false
    }
}

/**
 * Sends back, forward, reload and stop requests to the composed web view. Requests made before a
 * view exists wait until [handleNavigationEvents] runs for it.
 */
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    private sealed class Event {
        object Back : Event()
        object Forward : Event()
        object Reload : Event()
        object StopLoading : Event()
    }

    private val events = Channel<Event>(Channel.UNLIMITED)

    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    /** Applies the requests to [webView] until the calling coroutine is cancelled. */
    suspend fun handleNavigationEvents(webView: WebView) {
        for (event in events) {
            when (event) {
                Event.Back -> webView.goBack()
                Event.Forward -> webView.goForward()
                Event.Reload -> webView.reload()
                Event.StopLoading -> webView.stopLoading()
            }
        }
    }

    fun navigateBack() {
        coroutineScope.launch { events.send(Event.Back) }
    }

    fun navigateForward() {
        coroutineScope.launch { events.send(Event.Forward) }
    }

    fun reload() {
        coroutineScope.launch { events.send(Event.Reload) }
    }

    fun stopLoading() {
        coroutineScope.launch { events.send(Event.StopLoading) }
    }
}
