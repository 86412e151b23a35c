package unnamed

import app.chat.ChatRepository
import app.dashboard.fragment.ChatUserDetails
import app.graphql.CreateChannelMutation
import app.graphql.GetChannelQuery
import app.graphql.GetChannelsQuery
import com.ralmetia.chat.models.Channel
import com.ralmetia.chat.models.ChannelSummary
import com.ralmetia.chat.models.CrossRef
import com.ralmetia.chat.models.User
import java.util.Date

/**
 * Maps a channel from the server to the stored channel summary and writes the channel, its users
 * and their channel links to the chat store. Numeric ids are taken from the server's id; a user,
 * who comes with a guid only, is keyed by that guid's hash.
 */
object ChannelMapper {

    fun toChannelSummary(channel: GetChannelQuery.Channel, chatDAO: ChatRepository): ChannelSummary =
        store(
            Channel(
                channelId = channelId(channel.id, channel.guid),
                guid = channel.guid,
                displayName = channel.displayName ?: "",
                unread = channel.unread,
                previewText = channel.previewText ?: "",
                updatedAt = channel.updatedAt ?: Date(),
                // No message of a channel from the server has failed to send.
                lastFailedMessage = Date(0)
            ),
            channel.users.orEmpty().map {
                User(userId(it.guid), it.guid, it.name, it.lastName, it.fullName, it.profileImageUrl ?: "",
                    it.isMe, it.email ?: "", it.contactTypeFormatted ?: "")
            },
            chatDAO
        )

    fun toChannelSummary(channel: GetChannelsQuery.Node, chatDAO: ChatRepository): ChannelSummary =
        store(
            Channel(
                channelId = channelId(channel.id, channel.guid),
                guid = channel.guid,
                displayName = channel.displayName ?: "",
                unread = channel.unread,
                previewText = channel.previewText ?: "",
                updatedAt = channel.updatedAt ?: Date(),
                // No message of a channel from the server has failed to send.
                lastFailedMessage = Date(0)
            ),
            channel.users.orEmpty().filterNotNull().map {
                User(userId(it.guid), it.guid, it.name, it.lastName, "${it.name} ${it.lastName}".trim(),
                    it.profileImageUrl ?: "", it.isMe, it.email ?: "", it.contactTypeFormatted ?: "")
            },
            chatDAO
        )

    fun toCreatedChannelSummary(channel: CreateChannelMutation.Channel, chatDAO: ChatRepository): ChannelSummary =
        store(
            Channel(
                channelId = channelId(channel.id, channel.guid),
                guid = channel.guid,
                displayName = channel.displayName ?: "",
                unread = channel.unread,
                previewText = channel.previewText ?: "",
                updatedAt = channel.updatedAt ?: Date(),
                // No message of a channel from the server has failed to send.
                lastFailedMessage = Date(0)
            ),
            channel.users.orEmpty().map {
                User(userId(it.guid), it.guid, it.name, it.lastName, it.fullName, it.profileImageUrl ?: "",
                    it.isMe, it.email ?: "", it.contactTypeFormatted ?: "")
            },
            chatDAO
        )

    /** A member found by the member search, not stored. */
    fun toUser(member: ChatUserDetails.Node): User =
        User(userId(member.guid), member.guid, member.name, member.lastName, member.fullName,
            member.profileImageUrl ?: "", member.isMe, member.email ?: "", member.contactTypeFormatted ?: "")

    private fun store(channel: Channel, users: List<User>, chatDAO: ChatRepository): ChannelSummary {
        chatDAO.updateMessageList(listOf(channel))
        chatDAO.insertMessageList(users)
        users.forEach { chatDAO.updateUser(CrossRef(channel.channelId, it.userId)) }
        return ChannelSummary(channel, users)
    }

    private fun channelId(id: String, guid: String): Int = id.toIntOrNull() ?: guid.hashCode()

    private fun userId(guid: String): Int = guid.hashCode()
}
