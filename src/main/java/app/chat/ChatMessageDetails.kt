/*
 * Holds the fields of one chat message, with defaults for all of them.
 */
package app.chat

import java.util.Date
import java.util.UUID

/**
 * Each instance built without explicit GUIDs gets fresh random UUIDs, so two default instances are
 * never equal.
 */
data class ChatMessageDetails(
    val messageGuid: String = UUID.randomUUID().toString(),
    val channelGuid: String = UUID.randomUUID().toString(),
    val isFromMe: Boolean = false,
    val name: String = "",
    val date: Date? = null,
    val text: String = "",
    val isFailed: Boolean = false,
    val isDelivered: Boolean = false,
    val isSystemMessage: Boolean = false,
    val isDraft: Boolean = false
)
