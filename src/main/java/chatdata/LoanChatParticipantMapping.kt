package chatdata

import app.auth2.UserPermissions
import app.chat.LoanChatParticipant

/**
 * The signed-in user's own chat context: their contact (guid and role) as context, so its
 * contacts are the user's team.
 */
fun toLoanChatParticipant(user: UserPermissions.User): LoanChatParticipant {
    val contact = user.role()
    return LoanChatParticipant(
        appUserGuid = user.guid,
        contextGuid = contact.guid,
        contextType = contact.contactType.key,
        displayName = "",
        description = ""
    )
}
