package app.dashboard.fragment

import java.util.Date

/**
 * One chat message as the ChatMessageDetails selection returns it: guid, text, when it was sent,
 * whether the current user sent it, the sender, its attachments and whether it is a system message.
 */
data class ChatMessageDetails(
    val guid: String,
    val message: String,
    val sentAt: Date?,
    val fromMe: Boolean,
    val sender: Sender,
    val attachments: List<Attachment>?,
    val systemMessage: Boolean
) {
    /**
     * The sender: the user's full name.
     */
    data class Sender(
        val name: String
    )

    /**
     * One attachment of the message: its kind, thumbnail and file, display text and the object it links to.
     */
    data class Attachment(
        val attachmentType: String?,
        val imageThumbnailUrl: String?,
        val fileUrl: String?,
        val fileType: String?,
        val displayText: String?,
        val objectType: String?,
        val objectGuid: String?
    )
}
