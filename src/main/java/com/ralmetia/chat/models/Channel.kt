package com.ralmetia.chat.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A model class representing a [Channel] stored in the local database.
 *
 * [Channel.guid] is the unique identifier of the channel. [Channel.channelId] is the primary key
 * of the local table.
 *
 * [Channel.displayName] is the name of the channel.
 *
 * [Channel.updatedAt] is the date at which the last message was posted to the channel.
 *
 * [Channel.lastFailedMessage] is the [Date] of the last message posted to this channel that failed.
 *
 * [Channel.unread] indicates whether or not the current user has viewed this Channel's [ChatMessage]s.
 *
 * [Channel.previewText] is the text shown as a preview of the channel's last message.
 */
@Entity(
        tableName = "channels",
        indices = [Index("channel_id", unique = true)]
)
data class Channel(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "channel_id") val channelId: Int = 0,
        val guid: String = "",
        @ColumnInfo(name = "channel_name") val displayName: String = "",
        val unread: Boolean = false,
        val previewText: String = "",
        @ColumnInfo(name = "updated_at") val updatedAt: Date = Date(),
        @ColumnInfo(name = "last_failed_message") val lastFailedMessage: Date = Date()
)
