/*
 * Reads and writes the body of an outgoing message: a channel identifier, the text and a list of
 * attachment objects, each converted by the attachment adapter Moshi supplies. fromJson accepts
 * the three keys in any order, skips unknown keys, and builds the payload only once the object is
 * closed. It throws if any of the three is missing or null. toJson writes all three keys in a
 * fixed order.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChatSentMessagePayloadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatSentMessagePayload>() {
  /**
   * The positions here must match the when branches below: 0 is channel_guid, 1 is message and 2
   * is attachments.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "message", "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "channel_guid")

  private val listOfChatSentMessageAttachmentAdapter: JsonAdapter<List<ChatSentMessageAttachment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ChatSentMessageAttachment::class.java), emptySet(), "attachments")

  public override fun fromJson(reader: JsonReader): ChatSentMessagePayload {
    var channelGuid: String? = null
    var message: String? = null
    // An empty JSON array gives an empty list and is accepted; only an absent or null attachments
    // key fails.
    var attachments: List<ChatSentMessageAttachment>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelGuid = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("channel_guid", "channel_guid", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> attachments =
            listOfChatSentMessageAttachmentAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attachments", "attachments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked in order, so an object holding only message reports channel_guid as
    // missing first.
    return ChatSentMessagePayload(
        channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid", "channel_guid",
        reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: ChatSentMessagePayload?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel_guid")
    stringAdapter.toJson(writer, value.channel_guid)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("attachments")
    listOfChatSentMessageAttachmentAdapter.toJson(writer, value.attachments)
    writer.endObject()
  }

  /**
   * 44 is a 21-character prefix, the 22-character type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ChatSentMessagePayload").append(')') }
}
