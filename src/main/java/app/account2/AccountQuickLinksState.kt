/*
 * Holds the list of quick links and a loading flag. EMPTY starts with no links and refreshing set
 * to true, and withQuickLinks replaces the list and clears refreshing.
 */
package app.account2

data class AccountQuickLinksState(
    val quickLinks: List<QuickLink>,
    val refreshing: Boolean
) {
    fun withRefreshing(refreshing: Boolean) = AccountQuickLinksState(
        quickLinks = quickLinks,
        refreshing = refreshing
    )

    fun withQuickLinks(links: List<QuickLink>) = AccountQuickLinksState(
        quickLinks = links,
        refreshing = false
    )

    companion object {
        val EMPTY = AccountQuickLinksState(
            quickLinks = emptyList(),
            refreshing = true
        )
    }
}
