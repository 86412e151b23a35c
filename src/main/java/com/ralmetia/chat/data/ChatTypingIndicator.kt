/*
 * Typing-indicator message: message_type defaults to "typing_indicator", wraps a required payload.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatTypingIndicator(
  val message_type: String = "typing_indicator",
  val payload: ChatTypingIndicatorPayload
)
