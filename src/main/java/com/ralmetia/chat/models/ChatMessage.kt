package com.ralmetia.chat.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID
import okhttp3.internal.toImmutableList

/**
 * A database Entity class representing the data saved to the database for a sent or received message.
 *
 * @property message_guid the unique identifier of the message.
 * @property channel_guid the unique identifier of the channel the message belongs to.
 */
@Entity(
    tableName = "messages",
    indices = [
        Index(
            value = ["message_guid"],
            unique = true
        )
    ]
)
data class ChatMessage(

    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @ColumnInfo(name = "message_guid") var message_guid: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "channel_guid") var channel_guid: String = UUID.randomUUID().toString(),
    @ColumnInfo(name = "from_me") var fromMe: Boolean = false,
    var name: String = "",
    @ColumnInfo(name = "date", index = true) var date: Date = Date(0),
    var text: String = "",
    var failed: Boolean = false,
    var delivered: Boolean = false,
    @ColumnInfo(name = "is_system_message") var isSystemMessage: Boolean = false,
    @ColumnInfo(name = "message_preview_text") var _previewText: String = "",

    ) {

    companion object {
        @Ignore val EMPTY = ChatMessage()
    }

    /**
     * These are declared outside the constructor, so Room does not store them and they are left
     * out of equals, hashCode, toString and copy.
     */
    @Ignore var mentions: List<String> = emptyList()
    @Ignore var attachments: List<Attachment> = emptyList()

    /** The preview text when it is not blank, else the message text. */
    fun getDisplayText() = if (!_previewText.isBlank()) _previewText else this.text

    /** Returns a copy of this message whose mentions and attachments are immutable copies. */
    fun snapshot(): ChatMessage {
        return ChatMessage(
            id = this.id,
            message_guid = this.message_guid,
            channel_guid = this.channel_guid,
            fromMe = this.fromMe,
            name = this.name,
            date = this.date,
            text = this.text,
            failed = this.failed,
            delivered = this.delivered,
            isSystemMessage = this.isSystemMessage,
            _previewText = this._previewText
        ).also {
            // These lists are copied, so later changes to this message's lists do not reach the
            // snapshot.
            it.mentions = this.mentions.toImmutableList()
            it.attachments = this.attachments.toImmutableList()
        }
    }

}
