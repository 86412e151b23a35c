/*
 * Describes a chat user and turns it into an avatar state or a participant.
 */
package app.chat

import app.avatar.AvatarSize
import app.avatar.AvatarState

/**
 * fullName defaults to first and last name joined by a space, e.g. "Ann" and "Lee" give "Ann Lee".
 */
data class ChatUser(
    val userGuid: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val fullName: String = "$firstName $lastName",
    val imageUrl: String = "",
    val isMe: Boolean = false,
    val email: String = "",
    val contactType: String = "",
) {
    fun toAvatar(avatarSize: AvatarSize = AvatarSize.ExtraSmall): AvatarState {
        // A blank imageUrl is passed on as null.
        return AvatarState(
            firstName = firstName,
            lastName = lastName,
            imageUrl = imageUrl.ifBlank { null },
            size = avatarSize,
        )
    }

    /**
     * The participant uses UserChatParticipant's defaults, so isPrimary is true and date is
     * Date(0).
     */
    fun toParticipant(): UserChatParticipant {
        return UserChatParticipant(this)
    }
}
