package app.chat

import app.avatar.AvatarSize
import app.avatar.AvatarState
import java.util.Date

abstract class ChatParticipant(val date: Date) {
    abstract val id: String
    abstract val title: String
    abstract val subtitle: String
    abstract val isPrimary: Boolean
    /** The name searches match against; the title shown for the participant. */
    val name: String get() = title

    companion object {
    }

    /**
     * Overrides inherit this ExtraSmall default; Kotlin forbids them from redeclaring one.
     */
    abstract fun toAvatarStates(avatarSize: AvatarSize = AvatarSize.ExtraSmall): List<AvatarState>
}
