package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

/**
 * The guids of the uploaded attachments sent with a message.
 */
@JsonClass(generateAdapter = true)
data class ChatSentMessageAttachment(
  val attachment_guids: List<String>
)
