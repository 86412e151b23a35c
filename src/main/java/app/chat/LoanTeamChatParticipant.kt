package app.chat

import app.avatar.AvatarSize
import app.avatar.AvatarState
import java.util.Date

class LoanTeamChatParticipant(
    val team: List<ChatUser>,
    val borrowerName: String = "",
    private val isLeadTeam: Boolean = true,
    private val teamGuid: String,
    date: Date = Date(0)
) : ChatParticipant(date) {

    /** A team entry named after its loan, e.g. when every member of a loan's team chat is selected. */
    constructor(teamMembers: List<ChatUser>, name: String, id: String) :
        this(team = teamMembers, borrowerName = name, teamGuid = id)

    val teamMembers: List<ChatUser> get() = team

    override val id: String get() = teamGuid
    override val title = "Loan Team"
    /**
     * Only first names are listed, e.g. "Ann, Bo". An empty team gives an empty subtitle.
     */
    override val subtitle = team.joinToString(", ") { it.firstName }
    override val isPrimary = isLeadTeam

    override fun toAvatarStates(avatarSize: AvatarSize): List<AvatarState> {
        return team.map {
            it.toAvatar(avatarSize)
        }
    }
}
