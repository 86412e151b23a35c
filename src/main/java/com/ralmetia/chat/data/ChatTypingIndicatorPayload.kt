/*
 * Typing-indicator payload: channel_guid and chat_user_guid strings, both required, no defaults.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTypingIndicatorPayload(
  val channel_guid: String,
  val chat_user_guid: String
)
