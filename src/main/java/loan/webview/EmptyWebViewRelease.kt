/*
 * No-op WebView release callback, the default onRelease for WebViewContent.
 */
package loan.webview

import android.webkit.WebView

internal object EmptyWebViewRelease : (WebView) -> Unit {
    override fun invoke(view: WebView) {
    }
}
