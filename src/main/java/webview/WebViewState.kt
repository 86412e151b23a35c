package webview

import android.webkit.WebResourceError
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import webpage.PageContent

/**
 * The observable state of one web view: what it should show, whether a page is loading, the page
 * title and the errors reported while loading.
 */
class WebViewState(content: PageContent) {
    var content: PageContent by mutableStateOf(content)

    var isLoading: Boolean by mutableStateOf(false)

    var lastLoadedUrl: String? by mutableStateOf(null)

    var pageTitle: String? by mutableStateOf(null)

    val errors = mutableStateListOf<WebResourceError>()
}
