/*
 * Reads and writes the JSON form of SentMessageAttachment, whose single field attachment_guids is
 * a list of strings. fromJson collects that list, skips any other keys, and fails if the value was
 * null or the key never appeared. toJson writes the list back under the same key.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [SentMessageAttachment].
 */
@Suppress("unused")
internal class SentMessageAttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessageAttachment>() {

    /**
     * fromJson matches only index 0 of this table; every other key takes the -1 branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "attachment_guids",
    )

    /**
     * Built for the parameterized type List<String>, so the whole JSON array is decoded in one
     * call.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "attachment_guids",
    )

    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): SentMessageAttachment {
        var attachmentGuids: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is rejected here. An empty array is accepted and produces an
                // empty list.
                0 -> attachmentGuids = this.listOfStringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("attachment_guids", "attachment_guids", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The missing check below runs only after the closing brace has been consumed.
        reader.endObject()
        return SentMessageAttachment(
            attachment_guids = attachmentGuids ?: throw missingProperty(
                "attachment_guids",
                "attachment_guids",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value: SentMessageAttachment?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("attachment_guids")
        this.listOfStringAdapter.toJson(writer, value.attachment_guids)
        writer.endObject()
    }

    /**
     * 21 + 21 + 1 = 43 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("SentMessageAttachment")
        append(')')
    }
}
