package app.messages

/**
 * The inbox counts: unread messages, all messages, and the subtitle shown with them.
 */
data class ChatSummary(
    val unreadCount: Int = 0,
    val count: Int = 0,
    val subtitle: String? = null,
)
