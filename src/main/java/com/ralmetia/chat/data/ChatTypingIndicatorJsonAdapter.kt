/*
 * Converts ChatTypingIndicator to and from a JSON object with the keys message_type and payload.
 * The payload part is handed to the adapter Moshi supplies for ChatTypingIndicatorPayload. Because
 * message_type has a default, fromJson records in a bit mask whether it was read. That mask
 * decides between the plain constructor and a reflective defaults constructor, which is cached in
 * constructorRef.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChatTypingIndicatorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatTypingIndicator>() {
  /**
   * selectName returns 0 for message_type, 1 for payload and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val chatTypingIndicatorPayloadAdapter: JsonAdapter<ChatTypingIndicatorPayload> =
      moshi.adapter(ChatTypingIndicatorPayload::class.java, emptySet(), "payload")

  /**
   * Cached defaults constructor; Volatile makes a value stored by one thread visible to others,
   * and concurrent first reads may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ChatTypingIndicator>? = null

  /**
   * Capacity 41 = 21 for "GeneratedJsonAdapter(" + 19 for the class name + 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ChatTypingIndicator").append(')') }

  override fun fromJson(reader: JsonReader): ChatTypingIndicator {
    var messageType: String? = null
    var payload: ChatTypingIndicatorPayload? = null
    // Starts with all bits set; bit 0 stays set while message_type is absent, which tells the
    // defaults constructor to use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
              "message_type", reader)
          // A repeated key overwrites the earlier value; clearing bit 0 again changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> payload = chatTypingIndicatorPayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"payload":{...}} leaves mask0 at -1, so the reflective branch runs and
    // message_type becomes "typing_indicator"; with message_type present mask0 is -2 and this
    // branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly

      return ChatTypingIndicator(
          message_type = messageType as String,
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ChatTypingIndicator> = this.constructorRef ?:
          ChatTypingIndicator::class.java.getDeclaredConstructor(String::class.java,
          ChatTypingIndicatorPayload::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // payload is required on this path too, so a missing one throws before the constructor is
      // invoked.
      return localConstructor.newInstance(
          messageType,
          payload ?: throw Util.missingProperty("payload", "payload", reader),
          mask0,
          /*DefaultConstructorMarker*/null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ChatTypingIndicator?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // message_type is always written, even when it holds the default.
    writer.name("message_type")
    stringAdapter.toJson(writer, value_.message_type)
    writer.name("payload")
    chatTypingIndicatorPayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
