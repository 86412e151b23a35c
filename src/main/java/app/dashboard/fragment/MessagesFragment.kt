package app.dashboard.fragment

/**
 * One page of channel messages as the MessagesFragment selection returns it: the page info and the
 * messages.
 */
data class MessagesFragment(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
) {
    /**
     * The cursors and page flags of this page of messages.
     */
    data class PageInfo(
        val startCursor: String?,
        val endCursor: String?,
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean
    )

    /**
     * One message of the page, read through ChatMessageDetails.
     */
    data class Edge(
        val __typename: String,
        val node: ChatMessageDetails
    )
}
