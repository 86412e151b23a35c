package jg

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import errors.LoadErrorNotifier
import loan.webview.ComposeWebViewClient

/**
 * The web client of the loan application form: a failure to load the form page itself is
 * reported once through [failedToLoad]; failures of the page's other resources are only recorded.
 */
class LO1003WebClient(private val failedToLoad: LoadErrorNotifier) : ComposeWebViewClient() {

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request == null || request.isForMainFrame) {
            failedToLoad.notifyFailed()
        }
    }
}
