/*
 * Holds a received message's payload, with property names that match the JSON keys, and converts
 * it to a ChatMessage. Every property is non-null with no default, so Moshi codegen rejects a
 * missing or null value for each one. Because sent_at is a Date, the Moshi instance must provide a
 * Date adapter.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class ReceivedMessagePayload(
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
    val attachments: List<Attachment>
) {
    /**
     * from_me feeds fromMe. from_guid, from_first_name and from_last_name are not carried over.
     */
    fun toEntity(): ChatMessage =
        ChatMessage(
            message_guid = message_guid,
            channel_guid = channel_guid,
            fromMe = from_me,
            name = from_name,
            date = sent_at,
            text = message,
            isSystemMessage = is_system_message,
            _previewText = preview_text,
        ).apply { attachments = this@ReceivedMessagePayload.attachments }
}
