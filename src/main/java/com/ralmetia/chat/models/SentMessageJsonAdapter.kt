/*
 * Reads and writes the JSON form of SentMessage, passing the nested payload to a
 * SentMessagePayload adapter. message_type has a default in SentMessage, so fromJson records in a
 * bit mask whether that key was seen. It then chooses between the primary constructor and Kotlin's
 * default-arguments constructor, which is found by reflection and cached in constructorRef. toJson
 * always writes all three keys, including message_type when it holds the default.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [SentMessage].
 */
@Suppress("unused")
internal class SentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SentMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "message_type", "message_guid", "payload",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "message_type",
    )

    private val sentMessagePayloadAdapter: JsonAdapter<SentMessagePayload> = moshi.adapter(
        SentMessagePayload::class.java, emptySet(), "payload",
    )

    /**
     * Holds the synthetic constructor after the first lookup. Volatile makes a value stored by one
     * thread visible to other threads. A race between threads can only repeat the reflective
     * lookup, which finds the same constructor.
     */
    @Volatile
    @Suppress("JvmNameConflict")
    private var constructorRef: Constructor<SentMessage>? = null

    @Suppress("NestedBlockDepth", "CyclomaticComplexMethod")
    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): SentMessage {
        var messageType: String? = null
        var messageGuid: String? = null
        var payload: SentMessagePayload? = null
        // Bit 0 stands for message_type and stays set while that key is absent. Starting at -1
        // sets every bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    messageType = this.stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("message_type", "message_type", reader)
                    // Clearing bit 0 turns -1 into -2, the value tested after the loop.
                    mask0 = mask0 and 0x0000_0001.inv()
                }
                1 -> messageGuid = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message_guid", "message_guid", reader)
                2 -> payload = this.sentMessagePayloadAdapter.fromJson(reader)
                    ?: throw unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with defaults were present: call the primary constructor directly.
        @Suppress("ComplexCondition")
        return if (mask0 == -2) {
            // This branch runs only when mask0 is -2, which means message_type was read, so
            // messageType is non-null and the cast succeeds.
            SentMessage(
                message_type = messageType as String,
                message_guid = messageGuid ?: throw missingProperty("message_guid", "message_guid", reader),
                payload = payload ?: throw missingProperty("payload", "payload", reader)
            )
        } else {
            // The lookup signature is the three declared parameters, then the int mask and the
            // DefaultConstructorMarker that Kotlin adds to constructors that have default
            // arguments.
            val localConstructor: Constructor<SentMessage> = this.constructorRef ?: SentMessage::class.java
                .getDeclaredConstructor(String::class.java, String::class.java, SentMessagePayload::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // The arguments are evaluated first, so a missing message_guid or payload throws
            // before the constructor is called. Because bit 0 is still set, the constructor
            // ignores the null passed for message_type and uses its default. For example, an
            // object with only message_guid and payload gets message_type channel_message. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                messageType,
                messageGuid ?: throw missingProperty("message_guid", "message_guid", reader),
                payload ?: throw missingProperty("payload", "payload", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SentMessage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("message_type")
        this.stringAdapter.toJson(writer, value.message_type)
        writer.name("message_guid")
        this.stringAdapter.toJson(writer, value.message_guid)
        writer.name("payload")
        this.sentMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * 21 + 11 + 1 = 33 characters, the exact length of the result.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("SentMessage")
        append(')')
    }
}
