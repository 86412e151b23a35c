/*
 * Room entity for a channel's row in chat_channels, keyed by channel_guid, with preview text,
 * unread flag and timestamps.
 */
package app.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * isUnread has no ColumnInfo name, so its column is named isUnread; the Date fields can only be
 * stored through a Room type converter.
 */
@Entity(tableName = "chat_channels")
data class ChatChannelDetails(@PrimaryKey @ColumnInfo(name = "channel_guid") val channelGuid: String,
                              @ColumnInfo(name = "channel_id") val channelId: Int,
                              @ColumnInfo(name = "display_name") val displayName: String,
                              val isUnread: Boolean,
                              @ColumnInfo(name = "preview_text") val previewText: String,
                              @ColumnInfo(name = "updated_at") val updatedAt: Date,
                              @ColumnInfo(name = "last_failed_message") val lastFailedMessage: Date)
