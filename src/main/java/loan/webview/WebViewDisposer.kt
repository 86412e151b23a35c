/*
 * Disposal handle that passes its WebView to the latest release callback when the effect leaves
 * composition.
 */
package loan.webview

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

internal class WebViewDisposer(private val view: WebView, private val release: State<(WebView) -> Unit>) : DisposableEffectResult {
    override fun dispose() {
        release.value(view)
    }
}
