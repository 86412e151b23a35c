package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * A message pushed to this user over the chat socket, as the server sends it.
 */
@JsonClass(generateAdapter = true)
data class ChatReceivedMessagePayload(
  val message_guid: String,
  val channel_guid: String,
  val from_name: String,
  val from_guid: String,
  val sent_at: Date,
  val message: String,
  val from_first_name: String,
  val from_last_name: String,
  val from_me: Boolean,
  val is_system_message: Boolean,
  val preview_text: String,
  val attachments: List<ChatReceivedMessageAttachment>
)
