package pagination

import app.dashboard.fragment.PageInfoDetails

/**
 * The key of the page after the one [pageInfo] describes: its end cursor while another page
 * follows, else null (the last page, or no page info at all).
 */
fun nextPageKey(pageInfo: PageInfoDetails?): String? =
    pageInfo?.takeIf { it.hasNextPage }?.endCursor
