/*
 * Converts AcknowledgementPayload to and from a JSON object with keys message_guid and received.
 * The string goes through a Moshi String adapter and the flag through the primitive boolean
 * adapter. Values are held in nullable locals so an absent key can be told apart from false.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcknowledgementPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_guid", "received")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_guid")

  /**
   * Primitive boolean adapter; a JSON null for received is not turned into false.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "received")

  /**
   * Capacity 44 = 21 for the prefix + 22 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AcknowledgementPayload").append(')') }

  override fun fromJson(reader: JsonReader): AcknowledgementPayload {
    var messageGuid: String? = null
    // A nullable Boolean, so an absent received stays null and is not confused with false.
    var received: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
            "message_guid", reader)
        // {"received":null} throws unexpectedNull, while omitting received throws missingProperty
        // below.
        1 -> received = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("received",
            "received", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required; unknown keys were skipped and do not affect the result.
    return AcknowledgementPayload(
        message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid",
            reader),
        received = received ?: throw Util.missingProperty("received", "received", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AcknowledgementPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, value_.message_guid)
    writer.name("received")
    // received is always written as a JSON boolean.
    booleanAdapter.toJson(writer, value_.received)
    writer.endObject()
  }
}
