package app.dashboard.fragment

/**
 * The ChatAttachmentFragment selection on ChannelMessageAttachment: the attachment's guid, kind,
 * file and thumbnail links, file type, display text and the object it points at.
 */
data class MessageNode(
    val guid: String,
    val contentType: String?,
    val thumbnailUrl: String?,
    val url: String?,
    val extension: String?,
    val name: String?,
    val objectType: String?,
    val objectGuid: String?
)
