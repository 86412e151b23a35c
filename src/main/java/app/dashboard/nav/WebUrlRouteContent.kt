package app.dashboard.nav

import androidx.compose.runtime.Composable

class WebUrlRouteContent(
    private val homePageTapSearch: () -> Unit,
) {
    @Composable
    fun renderWebUrl(navContext: r0.d_2, backStackEntry: a5.o_2) {
        val args = backStackEntry.c()
        // A missing bundle or url key passes an empty string to ShareLinkDialog.
        val webUrl = args?.getString("url") ?: ""
        ShareLinkDialog(
            webUrl = webUrl,
            homePageTapSearch = homePageTapSearch,
        )
    }
}
