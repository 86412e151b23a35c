/*
 * Room entity for one attachment belonging to a stored chat message, with optional URLs, display
 * data and upload state.
 */
package app.chat

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Deleting the parent message row cascades to its attachments; the index on parentMessageGuid
 * serves that key and lookups by message.
 */
@Entity(tableName = "ChatAttachment",
        foreignKeys = [
            ForeignKey(entity = ChatMessageDetails::class,
                    parentColumns = arrayOf("messageGuid"),
                    childColumns = arrayOf("parentMessageGuid"),
                    onDelete = ForeignKey.CASCADE
            )
        ],
        indices = [(Index(value = ["parentMessageGuid"]))])
/**
 * guid defaults to a fresh random UUID, so instances built without one get distinct keys;
 * isUploaded starts false.
 */
data class ChatAttachment(@PrimaryKey val guid: String = UUID.randomUUID().toString(),
                          val parentMessageGuid: String,
                          val attachmentType: String = "",
                          val imageThumbnailUrl: String? = null,
                          val fileUrl: String? = null,
                          val fileType: String? = null,
                          val displayText: String? = null,
                          val objectType: String? = null,
                          val objectGuid: String? = null,
                          val isUploaded: Boolean = false)
