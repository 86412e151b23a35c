/*
 * Converts ChatReceivedMessagePayload values to and from JSON objects for a given Moshi instance.
 * The constructor gets one adapter per value type from Moshi, and both directions reuse those
 * adapters. fromJson reads the object once, matching each key against a fixed name table and
 * holding each value in a local. It builds the payload only after the closing brace. toJson writes
 * the same twelve keys back in table order, and reading fails rather than return a partial
 * payload, because all twelve keys are required and must not be null.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

public class ChatReceivedMessagePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatReceivedMessagePayload>() {
  /**
   * Key table for selectName: each name's position is the number its when branch matches, so
   * reordering this list without reordering the branches would store values in the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "message_guid", "channel_guid", "from_name", "from_guid", "sent_at", "message",
      "from_first_name", "from_last_name", "from_me", "is_system_message", "preview_text",
      "attachments")

  /**
   * One String adapter serves all eight string fields; the trailing name only appears in Moshi's
   * error messages, so sharing the adapter across keys doesn't change parsing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message_guid")

  /**
   * How sent_at looks in JSON depends entirely on the Date adapter registered with this Moshi
   * instance; this code only delegates to it.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "sent_at")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "from_me")

  private val listOfChatReceivedMessageAttachmentAdapter:
      JsonAdapter<List<ChatReceivedMessageAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ChatReceivedMessageAttachment::class.java), emptySet(), "attachments")

  public override fun fromJson(reader: JsonReader): ChatReceivedMessagePayload {
    // Each local starts as null, meaning not seen yet. Every branch throws on a JSON null, so a
    // null left after the loop can only mean the key was absent.
    var messageGuid: String? = null
    var channelGuid: String? = null
    var fromName: String? = null
    var fromGuid: String? = null
    var sentAt: Date? = null
    var message: String? = null
    var fromFirstName: String? = null
    var fromLastName: String? = null
    var fromMe: Boolean? = null
    var isSystemMessage: Boolean? = null
    var previewText: String? = null
    var attachments: List<ChatReceivedMessageAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. A repeated key
      // overwrites the earlier value, so two message keys keep the second.
      when (reader.selectName(options)) {
        0 -> messageGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_guid",
            "message_guid", reader)
        1 -> channelGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_guid",
            "channel_guid", reader)
        2 -> fromName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_name",
            "from_name", reader)
        3 -> fromGuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_guid",
            "from_guid", reader)
        4 -> sentAt = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sent_at", "sent_at",
            reader)
        5 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        6 -> fromFirstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_first_name",
            "from_first_name", reader)
        7 -> fromLastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_last_name",
            "from_last_name", reader)
        8 -> fromMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from_me",
            "from_me", reader)
        9 -> isSystemMessage = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("is_system_message", "is_system_message", reader)
        10 -> previewText = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("preview_text", "preview_text", reader)
        11 -> attachments =
            listOfChatReceivedMessageAttachmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attachments", "attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so extra keys of any shape in the
          // input don't disturb the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in the order written, so for an empty object {} the error
    // names message_guid, even though all twelve keys are absent.
    return ChatReceivedMessagePayload(
        message_guid = messageGuid ?: throw Util.missingProperty("message_guid", "message_guid",
        reader),
        channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid",
        reader),
        from_name = fromName ?: throw Util.missingProperty("from_name", "from_name", reader),
        from_guid = fromGuid ?: throw Util.missingProperty("from_guid", "from_guid", reader),
        sent_at = sentAt ?: throw Util.missingProperty("sent_at", "sent_at", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        from_first_name = fromFirstName ?: throw Util.missingProperty("from_first_name",
        "from_first_name", reader),
        from_last_name = fromLastName ?: throw Util.missingProperty("from_last_name", "from_last_name",
        reader),
        from_me = fromMe ?: throw Util.missingProperty("from_me", "from_me", reader),
        is_system_message = isSystemMessage ?: throw Util.missingProperty("is_system_message",
        "is_system_message", reader),
        preview_text = previewText ?: throw Util.missingProperty("preview_text", "preview_text",
        reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: ChatReceivedMessagePayload?):
      Unit {
    // A null can't be written as an object here; callers holding a nullable value wrap this
    // adapter with nullSafe(), which writes a JSON null before reaching this check.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in this fixed order, so reading and then writing a payload reorders
    // its keys and drops any unknown keys that were skipped on read.
    writer.beginObject()
    writer.name("message_guid")
    stringAdapter.toJson(writer, value.message_guid)
    writer.name("channel_guid")
    stringAdapter.toJson(writer, value.channel_guid)
    writer.name("from_name")
    stringAdapter.toJson(writer, value.from_name)
    writer.name("from_guid")
    stringAdapter.toJson(writer, value.from_guid)
    writer.name("sent_at")
    dateAdapter.toJson(writer, value.sent_at)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("from_first_name")
    stringAdapter.toJson(writer, value.from_first_name)
    writer.name("from_last_name")
    stringAdapter.toJson(writer, value.from_last_name)
    writer.name("from_me")
    booleanAdapter.toJson(writer, value.from_me)
    writer.name("is_system_message")
    booleanAdapter.toJson(writer, value.is_system_message)
    writer.name("preview_text")
    stringAdapter.toJson(writer, value.preview_text)
    writer.name("attachments")
    listOfChatReceivedMessageAttachmentAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }

  /**
   * Capacity 48 is the exact result length: a 21-character prefix, the 26-character type name and
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChatReceivedMessagePayload").append(')') }
}
