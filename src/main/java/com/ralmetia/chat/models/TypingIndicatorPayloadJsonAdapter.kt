/*
 * Converts TypingIndicatorPayload to and from a JSON object with channel_guid and chat_user_guid
 * keys, sharing one String adapter for both. fromJson accepts the keys in any order and skips
 * unknown ones. It fails if either key is absent or null. toJson writes both keys in a fixed
 * order.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TypingIndicatorPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypingIndicatorPayload>() {
    /**
     * Index 0 is channel_guid and index 1 is chat_user_guid, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_guid",
            "chat_user_guid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "channel_guid")

    override fun toString(): String =
            StringBuilder("GeneratedJsonAdapter(").append("TypingIndicatorPayload").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): TypingIndicatorPayload {
        var channelGuid: String? = null
        var chatUserGuid: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key throws here; a repeated key keeps its last value.
                0 -> channelGuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("channel_guid", "channel_guid", reader)
                1 -> chatUserGuid = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("chat_user_guid", "chat_user_guid", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and triggers missingProperty. For example,
        // {"channel_guid":"a"} fails on chat_user_guid.
        return TypingIndicatorPayload(
                channel_guid = channelGuid ?: throw Util.missingProperty("channel_guid",
                        "channel_guid", reader),
                chat_user_guid = chatUserGuid ?: throw Util.missingProperty("chat_user_guid",
                        "chat_user_guid", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TypingIndicatorPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed regardless of input order.
        writer.beginObject()
        writer.name("channel_guid")
        stringAdapter.toJson(writer, value_.channel_guid)
        writer.name("chat_user_guid")
        stringAdapter.toJson(writer, value_.chat_user_guid)
        writer.endObject()
    }
}
