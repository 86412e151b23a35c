/*
 * Converts GraphQL query results and the borrower context into the chat module's participant,
 * channel, message and attachment models. Contact nodes become ChatUser values through one private
 * helper, and those users are then wrapped either as single servicers or as a loan team. Chat
 * contexts become loan participants, and loan contexts also gain a second team entry. Message
 * pages map to ChatChannelMessage lists whose attachments carry the owning message guid. Channel
 * details combine a date stored in ChatStore with the server's last message time.
 */
package app.chat.notifications

import app.borrower.BorrowerContext
import app.chat.ChatAttachment
import app.chat.ChatChannel
import app.chat.ChatChannelDetails
import app.chat.ChatChannelMessage
import app.chat.ChatMessageDetails
import app.chat.ChatParticipant
import app.chat.ChatStore
import app.chat.ChatUser
import app.chat.LoanChatParticipant
import app.chat.LoanTeamChatParticipant
import app.chat.UserChatParticipant
import app.dashboard.fragment.ChatMessageFragment
import app.dashboard.fragment.MessageDetail
import app.dashboard.fragment.MessageNode
import app.graphql.GetChatContextsQuery
import app.graphql.GetChatMessagesQuery
import app.graphql.GetContactsByContextQuery
import app.iconfont.ChatController
import app.R
import java.util.Date
import java.util.Random
import java.util.UUID
import kotlin.math.absoluteValue

/**
 * Returns null for the signed-in user's own contact, so this user is never listed as a servicer.
 */
fun GetContactsByContextQuery.Node.toServicer(): UserChatParticipant? {
    return this.takeUnless { isMe }?.toChatUser()?.let { UserChatParticipant(it) }
}

fun GetContactsByContextQuery.Data.toServicers(
    includePartner: Boolean
): List<UserChatParticipant> {
    // Missing contact data gives an empty list rather than null.
    val contacts = chatContextContacts?.nodes ?: return emptyList()

    // Partner contacts are dropped only when includePartner is false; null nodes and the current
    // user fall out because toServicer returns null.
    return contacts.mapNotNull { contact ->
        if (!includePartner && contact?.contactType == "partner") {
            return@mapNotNull null
        }

        contact?.toServicer()
    }
}

/**
 * Always returns two entries, the servicer and the team, and either may be null; the team holds
 * every contact except the current user and partners.
 */
fun GetContactsByContextQuery.Data.toTeams(): List<ChatParticipant?> {
    var servicer: UserChatParticipant? = null
    val users = chatContextContacts?.nodes?.mapNotNull {
        val user = if (it?.isMe == true || it?.contactType == "partner") {
            null
        } else {
            it?.toChatUser()
        }

        // Each servicer contact overwrites the previous one, so with several servicers the last
        // one in the list wins.
        if (user != null && it?.contactType == "servicer") {
            servicer = UserChatParticipant(user)
        }

        user
    }

    val team = if (users.isNullOrEmpty()) {
        null
    } else {
        // The team guid is the servicer id plus "LoanTeam"; with no servicer a fresh random UUID
        // is used, so that guid differs on every call.
        val id = servicer?.id ?: UUID.randomUUID().toString()

        LoanTeamChatParticipant(
            team = users,
            teamGuid = id + "LoanTeam"
        )
    }

    return listOf(servicer, team)
}

/**
 * Null text fields become empty strings and a missing isMe becomes false, so ChatUser never
 * receives nulls except through guid.
 */
private fun GetContactsByContextQuery.Node.toChatUser(): ChatUser {
    return ChatUser(
        userGuid = guid,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        imageUrl = profileImageUrl ?: "",
        isMe = isMe ?: false,
        email = email ?: "",
        contactType = contactTypeFormatted ?: ""
    )
}

/**
 * Loan contexts map to "loan", loan applications to "loanApp", and any other type to an empty
 * string.
 */
fun BorrowerContext.toLoanMember(): LoanChatParticipant {
    val type = when (contextType) {
        BorrowerContext.LoanContextType.LOAN -> "loan"
        BorrowerContext.LoanContextType.LOAN_APP -> "loanApp"
        else -> ""
    }

    return LoanChatParticipant("", contextId, type, displayName, subtitle)
}

fun GetChatContextsQuery.Data.toParticipantGroups(): List<LoanChatParticipant?> {
    // Contexts without a description are skipped, and flatten keeps the inner nulls, so a non-loan
    // context contributes its participant followed by a null.
    return chatContexts?.nodes?.mapNotNull {
        if (it?.description == null) {
            null
        } else {
            it.toParticipants()
        }
    }?.flatten()
        ?: listOf()
}

fun GetChatContextsQuery.Node.toParticipants(): List<LoanChatParticipant?>? {
    val guid = appUserGuid
    val desc = description ?: return null
    val context = contextGuid ?: ""
    // The name falls back from displayName to contextType, and the whole context is dropped when
    // both are missing.
    val name = displayName ?: contextType ?: return null
    val type = contextType ?: ""
    // A missing update time becomes Date(0), so such a context compares as earlier than any dated
    // one.
    val date = updatedAt ?: Date(0)

    val participant = LoanChatParticipant(
        appUserGuid = guid,
        description = desc,
        contextGuid = context,
        displayName = name,
        contextType = type,
        date = date
    )

    // Only loan contexts get a second, partner-facing copy: the loan's team, subtitled as the team
    // of that loan, with contextType "Loan Team" and isArchived, which keeps its id apart.
    val partner = if (!participant.isLoan()) {
        null
    } else {
        LoanChatParticipant(
            appUserGuid = participant.appUserGuid,
            description = ChatController.appContext().getString(R.string.loan_team_of, desc),
            contextGuid = participant.contextGuid,
            displayName = participant.displayName,
            contextType = "Loan Team",
            isArchived = true,
            date = participant.date
        )
    }

    return listOf(participant, partner)
}

fun GetChatMessagesQuery.ChatMessagesData.toChannels(): List<ChatChannelMessage> {
    val c = channel ?: return emptyList()
    // A missing channel or message page yields an empty list, and null nodes or fragments are
    // skipped one by one.
    val edges = c.messages?.chatMessagePagingFragment?.nodes ?: return emptyList()

    return edges.mapNotNull {
        val message = it?.chatMessageFragment ?: return@mapNotNull null
        message.toChannel(c.guid)
    }
}

fun ChatMessageFragment.toChannel(channelId: String): ChatChannelMessage {
    // Every mapped message starts not failed and delivered, whatever the server sent.
    val details = ChatMessageDetails(
        messageGuid = guid,
        channelGuid = channelId,
        isFromMe = fromMe,
        name = user.name,
        date = createdAt,
        text = message,
        isFailed = false,
        isDelivered = true,
        isSystemMessage = isSystemMessage
    )

    // Each attachment is tagged with this message's guid, and a null attachment list becomes
    // empty.
    val attachments = attachments?.map {
        it.chatAttachmentFragment.toMessage(guid)
    }

    return ChatChannelMessage(
        details = details,
        attachments = attachments ?: emptyList()
    )
}

/**
 * The stored date for this guid and lastMessageAt both default to Date(0), and updatedAt takes the
 * later one; for example, a last message at 10:00 and a stored 10:05 give 10:05.
 */
fun MessageDetail.toChannelDetail(chatStore: ChatStore? = null): ChatChannel {
    val id = chatStore?.getDate(guid)
    val lastMessage = lastMessageAt ?: Date(0)
    // A non-numeric channelId is replaced by a random number passed through absoluteValue, which
    // differs on every call.
    val channelId = this.channelId.toIntOrNull() ?: Random().nextInt().absoluteValue
    val date = id ?: Date(0)

    val details = ChatChannelDetails(
        channelGuid = guid,
        channelId = channelId,
        previewText = lastMessageText ?: "",
        isUnread = unread ?: false,
        displayName = name ?: "",
        updatedAt = if (lastMessage > date) lastMessage else date,
        lastFailedMessage = date
    )

    val users = senders?.map { it.toSender() } ?: emptyList()
    return ChatChannel(details = details, users = users)
}

/**
 * Arguments are positional: a missing contentType becomes an empty string and the last flag is
 * always true.
 */
fun MessageNode.toMessage(messageGuid: String): ChatAttachment {
    return ChatAttachment(
        guid, messageGuid, contentType ?: "", thumbnailUrl, url, extension, name, objectType, objectGuid, true
    )
}

/**
 * Applies the same null defaults as the contact mapping.
 */
private fun MessageDetail.Sender.toSender(): ChatUser {
    return ChatUser(
        userGuid = guid,
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        imageUrl = profileImageUrl ?: "",
        isMe = isMe ?: false,
        email = email ?: "",
        contactType = contactTypeFormatted ?: ""
    )
}
