/*
 * Acknowledgement message: a message_type string and required payload, no defaults.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Acknowledgement(
  val message_type: String,
  val payload: AcknowledgementPayload
)
