package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Represents the payload of a sent message to the server.
 * For module-internal use only.
 */
@JsonClass(generateAdapter = true)
data class SentMessagePayload(
    val channel_guid: String,
    val message: String,
    val attachments: List<SentMessageAttachment>,
)
