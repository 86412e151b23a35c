/*
 * Holds one page of loan activity entries together with its paging data; both may be null.
 */
package app.dashboard.fragment

/**
 * The fields of the LoanActivityEntryFragment selection.
 */
data class LoanActivityEntryFragment(
    val nodes: List<Node>?,
    val pageInfo: PageInfo?
) {
    /**
     * Every entry field, including id, is nullable.
     */
    data class Node(
        val id: String?,
        val actorUserName: String?,
        val actorUserEmail: String?,
        val actionMsg: String?,
        val eventTimestamp: String?,
        val iconType: String?
    )

    data class PageInfo(
        val __typename: String,
        val pageInfoDetails: PageInfoDetails
    )
}
