package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Represents a message we are sending to the server.
 * For module-internal use only.
 */
@JsonClass(generateAdapter = true)
data class SentMessage(
    val message_type: String = "channel_message",
    val message_guid: String,
    val payload: SentMessagePayload,
)
