package app.dashboard.fragment

/**
 * One page of channel messages as the ChatMessagePagingFragment selection returns it: the page
 * info and the messages.
 */
data class ChannelConnection(
    val pageInfo: PageInfo,
    val nodes: List<Node?>?
) {
    /**
     * The cursor after this page and whether another page follows.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
    )

    /**
     * One message of the page, read through ChatMessageFragment.
     */
    data class Node(
        val __typename: String,
        val chatMessageFragment: ChatMessageFragment
    )
}
