package com.ralmetia.chat.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * A model representation of the [CrossRef] SQLite table, which contains the association between
 * a [Channel] entity and a [User] entity.
 *
 * @param channelId The [Channel.channelId] of the associated channel.
 * @param userId The identifier of the associated [User].
 *
 * @see ChannelSummary
 * @see User
 * @see Channel
 *
 */
@Entity(
        primaryKeys = ["channel_id", "user_id"],
        tableName = "channel_user_cross_ref",
        indices = [Index("user_id")])
/**
 * The composite key allows each channel and user pair only once. The user_id index serves lookups
 * by user, since the key leads with channel_id.
 */
data class CrossRef (

        @ColumnInfo(name = "channel_id") val channelId: Int,
        @ColumnInfo(name = "user_id") val userId: Int

)
