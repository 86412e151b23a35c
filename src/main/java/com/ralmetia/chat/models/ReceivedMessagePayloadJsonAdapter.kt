/*
 * Converts JSON objects to ReceivedMessagePayload values and back through Moshi. fromJson reads
 * the object once. It matches each key to the options table by position, decodes the value with
 * the delegate adapter for its type and keeps it in a local. Only after the closing brace does it
 * check that all twelve fields were seen, and then it builds the payload. toJson writes the same
 * twelve keys in a fixed order. Both directions use the same delegate adapters, which are fetched
 * from the Moshi instance at construction.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

/**
 * [JsonAdapter] for [ReceivedMessagePayload].
 */
@Suppress("unused")
internal class ReceivedMessagePayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ReceivedMessagePayload>() {

    /**
     * The position of each name here is the index that selectName returns, so the numbered when
     * branches in fromJson depend on this exact order. Adding or reordering a key means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_guid", "channel_guid", "from_name", "from_guid", "sent_at",
        "message", "from_first_name", "from_last_name", "from_me", "is_system_message",
        "preview_text", "attachments",
    )

    /**
     * One adapter serves all eight string fields, from message_guid through preview_text, in both
     * directions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "message_guid",
    )

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "sent_at",
    )

    /**
     * Shared by from_me and is_system_message.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "from_me",
    )

    /**
     * Types.newParameterizedType builds the List<Attachment> type, so Moshi resolves an adapter
     * that decodes the whole JSON array and each element as an Attachment.
     */
    private val listOfAttachmentAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Attachment::class.java),
        emptySet(), "attachments",
    )

    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): ReceivedMessagePayload {
        // Null here means the key has not been seen yet. A local that is still null after the loop
        // is what triggers missingProperty below.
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
        var attachments: List<Attachment>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the list. A
            // key that appears twice is decoded twice, and the later value overwrites the earlier
            // one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once with unexpectedNull. An absent key is
                // only reported after the whole object has been read.
                0 -> messageGuid = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message_guid", "message_guid", reader)
                1 -> channelGuid = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("channel_guid", "channel_guid", reader)
                2 -> fromName = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("from_name", "from_name", reader)
                3 -> fromGuid = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("from_guid", "from_guid", reader)
                4 -> sentAt = this.dateAdapter.fromJson(reader)
                    ?: throw unexpectedNull("sent_at", "sent_at", reader)
                5 -> message = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message", "message", reader)
                6 -> fromFirstName = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("from_first_name", "from_first_name", reader)
                7 -> fromLastName = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("from_last_name", "from_last_name", reader)
                8 -> fromMe = this.booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("from_me", "from_me", reader)
                9 -> isSystemMessage = this.booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("is_system_message", "is_system_message", reader)
                10 -> previewText = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("preview_text", "preview_text", reader)
                11 -> attachments = this.listOfAttachmentAdapter.fromJson(reader)
                    ?: throw unexpectedNull("attachments", "attachments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key, so extra keys are ignored instead of rejected.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required field is checked.
        reader.endObject()
        // Fields are checked in constructor argument order, so when several are missing, the error
        // names the first in this list. For example, if both message and attachments are absent,
        // message is the one reported.
        return ReceivedMessagePayload(
            message_guid = messageGuid ?: throw missingProperty("message_guid", "message_guid", reader),
            channel_guid = channelGuid ?: throw missingProperty("channel_guid", "channel_guid", reader),
            from_name = fromName ?: throw missingProperty("from_name", "from_name", reader),
            from_guid = fromGuid ?: throw missingProperty("from_guid", "from_guid", reader),
            sent_at = sentAt ?: throw missingProperty("sent_at", "sent_at", reader),
            message = message ?: throw missingProperty("message", "message", reader),
            from_first_name = fromFirstName ?: throw missingProperty("from_first_name", "from_first_name", reader),
            from_last_name = fromLastName ?: throw missingProperty("from_last_name", "from_last_name", reader),
            from_me = fromMe ?: throw missingProperty("from_me", "from_me", reader),
            is_system_message = isSystemMessage
                ?: throw missingProperty("is_system_message", "is_system_message", reader),
            preview_text = previewText ?: throw missingProperty("preview_text", "preview_text", reader),
            attachments = attachments ?: throw missingProperty("attachments", "attachments", reader),
        )
    }

    /**
     * Keys are written in the same order as options. fromJson matches by name, so it does not
     * depend on that order when reading.
     */
    override fun toJson(writer: JsonWriter, value: ReceivedMessagePayload?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("message_guid")
        this.stringAdapter.toJson(writer, value.message_guid)
        writer.name("channel_guid")
        this.stringAdapter.toJson(writer, value.channel_guid)
        writer.name("from_name")
        this.stringAdapter.toJson(writer, value.from_name)
        writer.name("from_guid")
        this.stringAdapter.toJson(writer, value.from_guid)
        writer.name("sent_at")
        this.dateAdapter.toJson(writer, value.sent_at)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("from_first_name")
        this.stringAdapter.toJson(writer, value.from_first_name)
        writer.name("from_last_name")
        this.stringAdapter.toJson(writer, value.from_last_name)
        writer.name("from_me")
        this.booleanAdapter.toJson(writer, value.from_me)
        writer.name("is_system_message")
        this.booleanAdapter.toJson(writer, value.is_system_message)
        writer.name("preview_text")
        this.stringAdapter.toJson(writer, value.preview_text)
        writer.name("attachments")
        this.listOfAttachmentAdapter.toJson(writer, value.attachments)
        writer.endObject()
    }

    /**
     * A capacity of 44 is the exact length of the result: 21 characters for the prefix, 22 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("ReceivedMessagePayload")
        append(')')
    }
}
