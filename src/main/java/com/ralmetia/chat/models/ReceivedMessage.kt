/*
 * A received chat message: a type string plus its payload.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceivedMessage(
    val message_type: String,
    val payload: ReceivedMessagePayload
)
