/*
 * Turns the JSON of a received chat attachment into a ChatReceivedMessageAttachment and back,
 * reading and writing every one of its eight fields through a single nullable String adapter.
 */
package com.ralmetia.chat.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * guid is required; attachment_type defaults to "" and the other fields to null when absent.
 */
public class ChatReceivedMessageAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<ChatReceivedMessageAttachment>() {
  /**
   * Order matters: fromJson reads values[0] to values[7] by these positions, and toJson pairs its
   * list by index with these names, so a field moved here must move in both places.
   */
  private val names = arrayOf("guid", "attachment_type", "image_thumbnail_url", "file_url", "file_type", "display_text",
      "object_type", "object_guid")

  private val options: JsonReader.Options = JsonReader.Options.of(*names)

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "guid")

  public override fun fromJson(reader: JsonReader): ChatReceivedMessageAttachment {
    val values = arrayOfNulls<String>(names.size)
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // selectName does not consume an unknown name, so the name must be skipped before its value.
      if (index == -1) {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      } else {
        // A repeated key overwrites the earlier value; an explicit JSON null leaves the slot null,
        // so a null guid fails just like a missing one.
        values[index] = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // For {"guid":"g1","extra":1,"file_url":null} the result has guid g1, attachment_type "" and
    // every other field null.
    return ChatReceivedMessageAttachment(
        guid = values[0] ?: throw Util.missingProperty("guid", "guid", reader),
        attachment_type = values[1] ?: "",
        image_thumbnail_url = values[2],
        file_url = values[3],
        file_type = values[4],
        display_text = values[5],
        object_type = values[6],
        object_guid = values[7]
    )
  }

  public override fun toJson(writer: JsonWriter, value: ChatReceivedMessageAttachment?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    listOf(value.guid, value.attachment_type, value.image_thumbnail_url, value.file_url, value.file_type,
        value.display_text, value.object_type, value.object_guid).forEachIndexed { index, field ->
      writer.name(names[index])
      nullableStringAdapter.toJson(writer, field)
    }
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ChatReceivedMessageAttachment)"
}
