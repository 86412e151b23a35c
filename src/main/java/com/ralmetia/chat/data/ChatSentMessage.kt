/*
 * Outgoing message envelope; message_type defaults to "channel_message" when omitted.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ChatSentMessage(
  val message_type: String = "channel_message",
  val message_guid: String,
  val payload: ChatSentMessagePayload
)
