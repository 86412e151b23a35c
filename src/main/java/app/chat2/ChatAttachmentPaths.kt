package app.chat2

import app.chat.ChatAttachment
import app.chat.SourceType

/** True for an attachment stored on the server; a picked file or stream is local. */
val ChatAttachment.isRemote: Boolean
    get() = SourceType.values().none { it.type == attachmentType }

/** The full file: a local path or uri, or for a remote attachment its path under the base url. */
val ChatAttachment.path: String?
    get() = fileUrl

/** The thumbnail's path under the base url; local attachments have none. */
val ChatAttachment.thumbnailPath: String?
    get() = imageThumbnailUrl
