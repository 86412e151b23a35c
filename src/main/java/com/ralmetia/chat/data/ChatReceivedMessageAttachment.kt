package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass
import app.chat.ChatAttachment

/**
 * An attachment of a received message.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessageAttachment(
  val guid: String,
  val attachment_type: String = "",
  val image_thumbnail_url: String? = null,
  val file_url: String? = null,
  val file_type: String? = null,
  val display_text: String? = null,
  val object_type: String? = null,
  val object_guid: String? = null
) {
  /** The stored attachment of the message with the given guid; it is already uploaded. */
  fun toChatAttachment(parentMessageGuid: String) = ChatAttachment(
    guid = guid,
    parentMessageGuid = parentMessageGuid,
    attachmentType = attachment_type,
    imageThumbnailUrl = image_thumbnail_url,
    fileUrl = file_url,
    fileType = file_type,
    displayText = display_text,
    objectType = object_type,
    objectGuid = object_guid,
    isUploaded = true
  )
}
