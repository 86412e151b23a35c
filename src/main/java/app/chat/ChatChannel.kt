/*
 * Room relation that loads a channel row together with its users through the cross-ref table.
 */
package app.chat

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Users are matched by joining channel_guid to channelGuid, then userGuid to user_guid.
 */
data class ChatChannel(@Embedded val details: ChatChannelDetails,
                       @Relation(
                               parentColumn = "channel_guid",
                               entityColumn = "user_guid",
                               associateBy = Junction(ChannelUserCrossRef::class,
                                       parentColumn = "channelGuid",
                                       entityColumn = "userGuid")
                       )
                       val users: List<ChatUser>) {
    /**
     * Rebuilds one cross-ref per loaded user, so two users give two rows for saving links.
     */
    val userCrossRefs
        get() = users.map { ChannelUserCrossRef(details.channelGuid, it.userGuid) }
}
