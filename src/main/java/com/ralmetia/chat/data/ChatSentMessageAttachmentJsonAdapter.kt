/*
 * Reads and writes the attachment entry of an outgoing message, an object whose single required
 * key holds a list of strings. fromJson finds that key among any unknown keys, which it skips, and
 * fails if the key is missing or null. toJson writes exactly that one key.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ChatSentMessageAttachmentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatSentMessageAttachment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attachment_guids")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "attachment_guids")

  public override fun fromJson(reader: JsonReader): ChatSentMessageAttachment {
    // Stays null until the key is read; an explicit null throws at once, so a null after the loop
    // means the key never appeared, e.g. {"other":1} fails as a missing property.
    var attachmentGuids: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attachmentGuids = listOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("attachment_guids", "attachment_guids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChatSentMessageAttachment(
        attachment_guids = attachmentGuids ?: throw Util.missingProperty("attachment_guids",
        "attachment_guids", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: ChatSentMessageAttachment?):
      Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attachment_guids")
    listOfStringAdapter.toJson(writer, value.attachment_guids)
    writer.endObject()
  }

  /**
   * 47 is a 21-character prefix, the 25-character type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChatSentMessageAttachment").append(')') }
}
