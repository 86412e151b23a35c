/*
 * Converts ReceivedMessage to and from JSON with Moshi, handing the payload to the adapter Moshi
 * supplies for ReceivedMessagePayload. Both properties are required and have no defaults. fromJson
 * therefore reads them into nullable locals and builds the object through the primary constructor
 * only after the closing brace, throwing if either one was absent.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReceivedMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReceivedMessage>() {
    /**
     * Index 0 is message_type and index 1 is payload, matching the when branches; any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message_type")
    private val receivedMessagePayloadAdapter: JsonAdapter<ReceivedMessagePayload> =
        moshi.adapter(ReceivedMessagePayload::class.java, emptySet(), "payload")

    /**
     * Capacity 37 fits GeneratedJsonAdapter(ReceivedMessage): 21 + 15 + 1 characters.
     */
    override fun toString() =
        buildString(37) {
            append("GeneratedJsonAdapter(")
            append("ReceivedMessage")
            append(')')
        }

    override fun toJson(
        writer: JsonWriter,
        value: ReceivedMessage?
    ) {
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value.message_type)
        writer.name("payload")
        receivedMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReceivedMessage {
        reader.beginObject()
        var messageType: String? = null
        var payload: ReceivedMessagePayload? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once with Util.unexpectedNull, and a repeated name
                // overwrites the earlier value.
                0 ->
                    messageType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "message_type",
                            "message_type",
                            reader
                        )
                // A null payload is rejected the same way, so a payload is only stored after its
                // own adapter has fully parsed it.
                1 ->
                    payload = receivedMessagePayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A name that never appeared leaves its local null, and Util.missingProperty throws here,
        // after the whole object has been consumed.
        return ReceivedMessage(
            message_type = messageType ?: throw Util.missingProperty(
                "message_type",
                "message_type",
                reader
            ),
            payload = payload ?: throw Util.missingProperty(
                "payload",
                "payload",
                reader
            )
        )
    }
}
