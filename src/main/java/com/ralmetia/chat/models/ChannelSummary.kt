package com.ralmetia.chat.models

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

/**
 * Contains the data pulled from two SQLite tables for use on the UI. [channel] contains the
 * information for the Channel that is stored on the local device. For a more detailed description, see
 * [Channel]. [users] contains the list of [User]s associated with the [Channel]. For more, see
 * [User].
 *
 * @property channel The [Channel] object that contains the data to build the display item on the UI.
 * @property users The list of [User]s. The data is joined to the [channel] via the [CrossRef] class.
 *
 * [ChannelSummary]s are returned from a room database query that joins the [Channel] and [User]
 * objects on a [CrossRef] table.
 *
 * @see Channel
 * @see CrossRef
 */
data class ChannelSummary (

        @Embedded
        val channel: Channel,

        @Relation(
                parentColumn = "channel_id",
                entityColumn = "user_id",
                associateBy = Junction(CrossRef::class)
        )
        val users: List<User>,

) {

    /**
     * Returns a summary whose channel takes its preview text and dates from [message], when given,
     * and the given [unread] state.
     */
    fun updateWithMessage(
            message: ChatMessage? = null,
            unread: Boolean = false
    ): ChannelSummary =
            ChannelSummary(
                    channel = Channel(
                            channelId = channel.channelId,
                            guid = channel.guid,
                            displayName = channel.displayName,
                            unread = unread,
                            previewText = message?.getDisplayText() ?: channel.previewText,
                            updatedAt = message?.date ?: channel.updatedAt,
                            lastFailedMessage = if (message?.failed == true) message.date else channel.lastFailedMessage
                    ),
                    users = users
            )

}
