package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

/**
 * The body of a sent chat message: the channel, the text and the attachment guid lists.
 */
@JsonClass(generateAdapter = true)
data class ChatSentMessagePayload(
  val channel_guid: String,
  val message: String,
  val attachments: List<ChatSentMessageAttachment>
)
