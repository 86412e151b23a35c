package app.messages

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.facebook.crypto.Entity as CryptoEntity
import java.util.Date

/**
 * One push message record as the inbox stores it. The detail text is kept on disk only as
 * encryptedContent; content holds it in plain text once MessageRepository has decrypted it.
 * messageId is the page cursor that follows this record and hasNextPage tells whether that page
 * exists.
 */
@Entity(tableName = "messages")
data class Message(
    @PrimaryKey val id: String,
    val title: String? = null,
    val body: String? = null,
    val subtitle: String? = null,
    val createdAt: Long = 0L,
    var isRead: Boolean = false,
    val actionType: String? = null,
    val loanGuid: String? = null,
    val loanAppGuid: String? = null,
    val contextTitle: String? = null,
    val senderName: String? = null,
    val messageId: String? = null,
    val hasNextPage: Boolean? = null,
    val encryptedContent: ByteArray = ByteArray(0),
    @Ignore var content: String = "",
) {
    val date: Date
        get() = Date(createdAt)

    /** The loan or loan application the message is about, if any. */
    val entityType: EntityType?
        get() = contextTitle?.takeIf { it.isNotBlank() }?.let { EntityType(loanAppGuid ?: loanGuid, it) }

    val showsIndicator: Boolean
        get() = !isRead

    data class EntityType(val guid: String?, val displayName: String)

    /** Names the key the message contents are encrypted with. */
    class CryptoContext(private val name: String) {
        fun defaultKey(): CryptoEntity = CryptoEntity.create(name)
    }

    override fun equals(other: Any?): Boolean =
        other is Message && id == other.id && isRead == other.isRead && title == other.title &&
            body == other.body && subtitle == other.subtitle && createdAt == other.createdAt &&
            messageId == other.messageId && hasNextPage == other.hasNextPage &&
            encryptedContent.contentEquals(other.encryptedContent)

    override fun hashCode(): Int = id.hashCode()

    companion object {
        val cryptoContext = CryptoContext("push_message_content")
    }
}
