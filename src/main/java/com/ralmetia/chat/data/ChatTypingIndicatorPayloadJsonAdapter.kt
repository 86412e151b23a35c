/*
 * Converts ChatTypingIndicatorPayload to and from a JSON object with two required string keys.
 * fromJson gathers both values into nullable locals while scanning keys and skips unknown keys. It
 * builds the object only after endObject. toJson writes both keys in a fixed order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChatTypingIndicatorPayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatTypingIndicatorPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "chat_user_guid")

  /**
   * One String adapter serves both properties; the "channel_guid" name only labels errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel_guid")

  /**
   * Capacity 48 = 21 for the prefix + 26 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChatTypingIndicatorPayload").append(')') }

  override fun fromJson(reader: JsonReader): ChatTypingIndicatorPayload {
    var channelGuid: String? = null
    var chatUserGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here, while an absent key reaches the
        // missingProperty checks below.
        0 -> channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
            "channel_guid", reader)
        1 -> chatUserGuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("chat_user_guid", "chat_user_guid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue together drop the whole unknown entry.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key missing after the scan throws missingProperty; if both appeared more than once, the
    // last values win.
    return ChatTypingIndicatorPayload(
        channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid",
            reader),
        chat_user_guid = chatUserGuid ?: throw Util.missingProperty("chat_user_guid", "chat_user_guid",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatTypingIndicatorPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    stringAdapter.toJson(writer, value_.channel_guid)
    writer.name("chat_user_guid")
    stringAdapter.toJson(writer, value_.chat_user_guid)
    writer.endObject()
  }
}
