/*
 * Wraps a ChatUser as a ChatParticipant, taking id, title and subtitle from its GUID, full name
 * and contact type.
 */
package app.chat

import app.avatar.AvatarSize
import app.avatar.AvatarState
import java.util.Date

class UserChatParticipant(
    val user: ChatUser,
    private val isMe: Boolean = true,
    date: Date = Date(0),
) : ChatParticipant(date) {
    override val id = user.userGuid
    override val title = user.fullName
    override val subtitle = user.contactType
    /**
     * Defaults to true, independent of user.isMe.
     */
    override val isPrimary = isMe
    /**
     * Case-sensitive substring match, so "Co-Borrower" also counts.
     */
    fun isBorrower() = user.contactType.contains("Borrower")
    val isBorrowers: Boolean get() = isBorrower()
    val chatUser: ChatUser get() = user

    override fun toAvatarStates(avatarSize: AvatarSize): List<AvatarState> {
        return listOf(user.toAvatar(avatarSize))
    }
}
