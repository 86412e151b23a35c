/*
 * Pairs a channel guid with a chat user guid; both are required.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypingIndicatorPayload(
    val channel_guid: String,
    val chat_user_guid: String
)
