/*
 * Error-dialog dismiss action that reloads the bridge's WebView first, then clears the errors.
 */
package loan.webview

import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge

internal class ErrorDismissAction(private val webBridge: LO1003WebBridge, private val clearErrors: () -> Unit) : () -> Unit {
    override fun invoke() {
        webBridge.reloadWebView()
        clearErrors()
    }
}
