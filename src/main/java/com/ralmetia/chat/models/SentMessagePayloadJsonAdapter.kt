/*
 * Reads and writes SentMessagePayload as a JSON object with the keys channel_guid, message and
 * attachments, using a Moshi String adapter and a list adapter created once in the constructor.
 * fromJson walks the object, keeps each recognised value in a nullable local and skips unknown
 * keys. It then builds the payload, so every key must be present and non-null. toJson writes the
 * three keys in a fixed order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SentMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SentMessagePayload>() {
    /**
     * Key order here sets the indexes that selectName returns: 0 is channel_guid, 1 is message and
     * 2 is attachments. Reordering the keys would break the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid", "message",
            "attachments")

    /**
     * One String adapter serves both channel_guid and message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel_guid")

    private val listOfSentMessageAttachmentAdapter:
            JsonAdapter<List<SentMessageAttachment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            SentMessageAttachment::class.java), emptySet(), "attachments")

    override fun toString(): String =
            StringBuilder("GeneratedJsonAdapter(").append("SentMessagePayload").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): SentMessagePayload {
        var channelGuid: String? = null
        var message: String? = null
        var attachments: List<SentMessageAttachment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value. A key present with a JSON null throws
            // at once, before the missing-property checks run.
            when (reader.selectName(options)) {
                0 -> channelGuid = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel_guid", "channel_guid", reader)
                1 -> message = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("message", "message", reader)
                2 -> attachments = listOfSentMessageAttachmentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("attachments", "attachments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its local null and is reported as a missing property.
        // For example, {"message":"hi","attachments":[]} fails on channel_guid.
        return SentMessagePayload(
                channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid",
                        "channel_guid", reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                attachments = attachments ?: throw Util.missingProperty("attachments",
                        "attachments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SentMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in.
        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value_.channel_guid)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("attachments")
        listOfSentMessageAttachmentAdapter.toJson(writer, value_.attachments)
        writer.endObject()
    }
}
