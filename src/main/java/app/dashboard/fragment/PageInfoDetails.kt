package app.dashboard.fragment

/**
 * The PageInfoDetails selection on PageInfo: whether another page follows and the cursor that ends
 * this one.
 */
data class PageInfoDetails(
    val hasNextPage: Boolean,
    val endCursor: String?
)
