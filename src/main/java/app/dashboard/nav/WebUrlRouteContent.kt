/*
 * Shows a share dialog for the route's url argument, using an empty string when the arguments or
 * the key are missing. Exiting the dialog calls homePageTapSearch.
 */
package app.dashboard.nav

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.emptystate.ShareLinkDialog

class WebUrlRouteContent(
    private val homePageTapSearch: () -> Unit,
) {
    @Composable
    fun renderWebUrl(navContext: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.arguments
        val webUrl = args?.getString("url") ?: ""
        ShareLinkDialog(
            linkUrl = webUrl,
            exitActionCallback = homePageTapSearch,
        )
    }
}
