/*
 * Converts Acknowledgement to and from a JSON object with keys message_type and payload. Both
 * properties lack defaults, so fromJson needs no bit mask or reflective constructor and always
 * calls the constructor directly. The payload is delegated to the adapter Moshi supplies for
 * AcknowledgementPayload.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AcknowledgementJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Acknowledgement>() {
  /**
   * Index 0 is message_type and index 1 is payload; selectName gives -1 for other keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val acknowledgementPayloadAdapter: JsonAdapter<AcknowledgementPayload> =
      moshi.adapter(AcknowledgementPayload::class.java, emptySet(), "payload")

  /**
   * Capacity 37 = 21 for the prefix + 15 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Acknowledgement").append(')') }

  override fun fromJson(reader: JsonReader): Acknowledgement {
    var messageType: String? = null
    var payload: AcknowledgementPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // message_type accepts any string; no particular value is checked.
        0 -> messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
            "message_type", reader)
        // A JSON null payload throws here rather than being passed on as null.
        1 -> payload = acknowledgementPayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each absent key throws missingProperty, naming the first missing one in constructor order.
    return Acknowledgement(
        message_type = messageType ?: throw Util.missingProperty("message_type", "message_type",
            reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Acknowledgement?) {
    // Nullable values need the adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    acknowledgementPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
