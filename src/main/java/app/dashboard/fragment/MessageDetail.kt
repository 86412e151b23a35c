package app.dashboard.fragment

import java.util.Date

/**
 * The ChatChannelFragment selection on Channel: the channel's ids, display name, unread flag, preview
 * of the last message, when it was last updated and its users.
 */
data class MessageDetail(
    val channelId: String,
    val guid: String,
    val name: String?,
    val unread: Boolean?,
    val lastMessageText: String?,
    val lastMessageAt: Date?,
    val userGuidsString: String?,
    val senders: List<Sender>?
) {
    /**
     * One user of the channel.
     */
    data class Sender(
        val firstName: String?,
        val lastName: String?,
        val guid: String,
        val profileImageUrl: String?,
        val isMe: Boolean?,
        val email: String?,
        val contactTypeFormatted: String?
    )
}
