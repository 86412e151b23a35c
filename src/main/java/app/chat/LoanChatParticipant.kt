package app.chat

import app.avatar.AvatarSize
import app.avatar.AvatarState
import java.util.Date

class LoanChatParticipant(
    val appUserGuid: String,
    val contextGuid: String,
    val contextType: String,
    val displayName: String,
    private val description: String,
    val isArchived: Boolean = false,
    private val isMuted: Boolean = true,
    date: Date = Date(0)
) : ChatParticipant(date) {
    /**
     * The archived flag is appended to the guid, e.g. "abc" gives "abcfalse", so archived and
     * active entries differ.
     */
    override val id = appUserGuid + isArchived
    override val title = displayName
    override val subtitle = description
    /**
     * Primary means muted here, and isMuted defaults to true.
     */
    override val isPrimary = isMuted
    fun isLoan() = contextType == "loan" || contextType == "loanApp"

    /** The chat context the participants and new channels belong to. */
    val userGuid: String get() = contextGuid
    val participantGuid: String get() = contextType
    /** The loan-team copy of a loan context (contextType "Loan Team", flagged archived). */
    val isTeamChat: Boolean get() = isArchived
    /** A context can be opened only when it names one to load participants from. */
    val isAccepted: Boolean get() = contextGuid.isNotBlank()
    val loanName: String get() = displayName
    val loanId: String get() = appUserGuid
    override fun toAvatarStates(avatarSize: AvatarSize): List<AvatarState> {
        val parts = title.split(" ")
        // The whole title is used as first name; the second word, if any, as last name
        val lastName = if (parts.size > 1) parts.getOrElse(1) { "" } else ""
        return listOf(AvatarState(firstName = title, lastName = lastName))
    }

    companion object {
    }
}
