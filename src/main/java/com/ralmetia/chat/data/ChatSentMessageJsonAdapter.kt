/*
 * Reads and writes the outgoing message envelope, whose message_type key may be absent, in which
 * case the data class default applies. fromJson records in a bit mask whether message_type was
 * read. If it was, the primary constructor is called. Otherwise a constructor that applies
 * defaults is looked up by reflection on first need and cached in constructorRef for later calls.
 * message_guid and payload are always required, and payload is converted by the payload adapter
 * Moshi supplies.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ChatSentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSentMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message_type", "message_guid", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_type")

  private val chatSentMessagePayloadAdapter: JsonAdapter<ChatSentMessagePayload> =
      moshi.adapter(ChatSentMessagePayload::class.java, emptySet(), "payload")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; two threads racing
   * on first use may both look it up, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ChatSentMessage>? = null

  public override fun fromJson(reader: JsonReader): ChatSentMessage {
    // Bit 0 is cleared once message_type has been read
    var mask0 = -1
    var messageType: String? = null
    var messageGuid: String? = null
    var payload: ChatSentMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_type",
              "message_type", reader)
          // 1.inv() is all ones except bit 0, so the mask goes from -1 to -2 and only bit 0 is
          // cleared.
          mask0 = mask0 and 1.inv()
        }
        1 -> messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
            "message_guid", reader)
        2 -> payload = chatSentMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means exactly that bit 0 is cleared. If message_type was absent, the mask stays -1 and
    // the reflective path below is taken.
    if (mask0 == -2) {
      // Every parameter with a default was read, so the primary constructor is called directly
      return ChatSentMessage(
          message_type = messageType as String,
          message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid",
          reader),
          payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
          )
    }
    // Otherwise the synthetic defaults constructor fills in the missing values
    val localConstructor: Constructor<ChatSentMessage> = this.constructorRef
        ?: ChatSentMessage::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, ChatSentMessagePayload::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is passed unchanged, so a set bit 0 tells the constructor to ignore the null
    // messageType and use "channel_message"; the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        messageType,
        messageGuid ?: throw Util.missingProperty("message_guid", "message_guid", reader),
        payload ?: throw Util.missingProperty("payload", "payload", reader),
        mask0,
        null
        )
  }

  public override fun toJson(writer: JsonWriter, value: ChatSentMessage?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_type")
    stringAdapter.toJson(writer, value.message_type)
    writer.name("message_guid")
    stringAdapter.toJson(writer, value.message_guid)
    writer.name("payload")
    chatSentMessagePayloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ChatSentMessage").append(')') }
}
