/*
 * Turns the JSON of a chat socket message into a ChatReceivedMessage and back, reading
 * message_type as a string and payload through the ChatReceivedMessagePayload adapter that Moshi
 * supplies.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * message_type may be absent and then takes its default; payload is required and must not be null.
 */
public class ChatReceivedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatReceivedMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message_type")

  private val payloadAdapter: JsonAdapter<ChatReceivedMessagePayload> =
      moshi.adapter(ChatReceivedMessagePayload::class.java, emptySet(), "payload")

  public override fun fromJson(reader: JsonReader): ChatReceivedMessage {
    var messageType: String? = null
    var payload: ChatReceivedMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 or 1 in the order of options, or -1 for an unknown name, which is
      // then skipped along with its value.
      when (reader.selectName(options)) {
        // An explicit null message_type throws; only an absent key falls back to the default, and
        // a repeated key keeps the last value.
        0 -> messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type", "message_type", reader)
        1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val received = payload ?: throw Util.missingProperty("payload", "payload", reader)
    // messageType is null only when the key never appeared, so the constructor default applies:
    // {"payload":{...}} yields message_type "channel_message".
    return if (messageType == null) ChatReceivedMessage(payload = received) else ChatReceivedMessage(messageType, received)
  }

  public override fun toJson(writer: JsonWriter, value: ChatReceivedMessage?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields are always written, message_type first and then payload.
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value.message_type)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ChatReceivedMessage)"
}
