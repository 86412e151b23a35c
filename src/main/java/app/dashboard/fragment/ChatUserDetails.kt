package app.dashboard.fragment

/**
 * One page of chat contacts as the ChatUserDetails selection returns it.
 */
data class ChatUserDetails(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
) {
    /**
     * The cursor after this page and whether another page follows.
     */
    data class PageInfo(
        val endCursor: String?,
        val hasNextPage: Boolean
    )

    /**
     * One contact of the page.
     */
    data class Edge(
        val node: Node?
    )

    /**
     * One chat user: names, guid, picture, whether it is the current user, email and contact type.
     */
    data class Node(
        val name: String,
        val lastName: String,
        val fullName: String,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean,
        val email: String?,
        val contactTypeFormatted: String?
    )
}
