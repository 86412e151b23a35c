package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * Represents an attachment we are sending to the server.
 * Contains the attachment GUIDs associated with the sent message.
 * For module-internal use only.
 */
@JsonClass(generateAdapter = true)
data class SentMessageAttachment(
    val attachment_guids: List<String>,
)
