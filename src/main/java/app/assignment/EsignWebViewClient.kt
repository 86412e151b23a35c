/*
 * Watches navigation in the e-sign web view. Page start and finish toggle the loading flag, and
 * load errors show a short toast. Any URL containing one of the callback paths is stopped and
 * passed to esignRedirect instead; when that redirect reports it is done, loading is cleared and
 * the screen closes.
 */
package app.assignment

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Toast
import app.R
import com.google.accompanist.web.AccompanistWebViewClient

class EsignWebViewClient(
    private val context: Context,
    private val setLoading: (Boolean) -> Unit,
    private val esignRedirect: (String, onLoadFinish: () -> Unit) -> Unit,
    private val onClose: () -> Unit
) : AccompanistWebViewClient() {

    // URL parts that mark the end of the signing flow
    private val callbackPaths = listOf(
        "esign_callback",
        "webhooks/finish",
        "smartsafe/signing_complete",
        "notarize/webhooks/finish",
        "idsdoc/webhooks/esign",
        "docutech/webhooks/esign",
        "docmagic/webhooks/esign"
    )

    /**
     * Returning true cancels the web view's own load. A null request becomes the text "null",
     * which matches no path, so the page loads normally.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean =
        handleRedirect(request?.url.toString())

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        setLoading(false)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        setLoading(true)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        Toast.makeText(
            context,
            context.getString(R.string.esign_webview_error, error?.description),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    private fun handleRedirect(url: String): Boolean = callbackPaths
        .any { url.contains(it) }
        .also { shouldHandle ->
            if (shouldHandle) {
                setLoading(true)
                esignRedirect(url) {
                    setLoading(false)
                    onClose()
                }
            }
        }
}
