package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

/**
 * received is required; its absence is an error, not false.
 */
@JsonClass(generateAdapter = true)
data class AcknowledgementPayload(
  val message_guid: String,
  val received: Boolean
)
