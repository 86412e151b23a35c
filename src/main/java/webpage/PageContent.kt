package webpage

/**
 * What a web view shows: a page loaded from [Url.url] (with extra request headers) or HTML given
 * directly as [Data.data].
 */
sealed class PageContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : PageContent()

    data class Data(
        val data: String,
        val baseUrl: String? = null,
    ) : PageContent()
}
