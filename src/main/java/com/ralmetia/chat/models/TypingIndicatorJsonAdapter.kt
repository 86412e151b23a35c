/*
 * Converts TypingIndicator to and from a JSON object with message_type and payload keys. fromJson
 * records in a bit mask whether message_type was read. If it was, fromJson calls the normal
 * constructor. Otherwise it calls Kotlin's default-argument constructor through reflection, so the
 * declared default fills the gap. payload is required in both cases, and toJson writes both keys.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypingIndicatorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypingIndicator>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message_type")

    private val typingIndicatorPayloadAdapter: JsonAdapter<TypingIndicatorPayload> =
            moshi.adapter(TypingIndicatorPayload::class.java, emptySet(), "payload")

    @Volatile
    private var constructorRef: Constructor<TypingIndicator>? = null

    override fun toString(): String =
            StringBuilder("GeneratedJsonAdapter(").append("TypingIndicator").append(')').toString()


    override fun fromJson(reader: JsonReader): TypingIndicator {
        var messageType: String? = null
        var payload: TypingIndicatorPayload? = null
        // A set bit 0 means message_type still needs its default. Every bit starts set, because
        // the value is -1.
        var `mask$0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message_type", "message_type", reader)
                    // Clearing bit 0 marks message_type as supplied: -1 and 0xfffffffe gives
                    // 0xfffffffe.
                    `mask$0` = `mask$0` and 0xfffffffe.toInt()
                }
                1 -> payload = typingIndicatorPayloadAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xfffffffe only after message_type was read, so the cast never meets
        // null.
        if (`mask$0` == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return TypingIndicator(
                message_type = messageType as String,
                payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
            )
        } else {
            // The default for message_type is applied by the synthetic constructor.
            @Suppress("RemoveExplicitTypeArguments", "USELESS_CAST")
            val localConstructor = this.constructorRef ?:
                    TypingIndicator::class.java.getDeclaredConstructor(String::class.java,
                    TypingIndicatorPayload::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's layout: the field values, then the
            // mask, then a null marker. messageType is null here, and the still-set bit 0 makes
            // the constructor apply the default instead.
            return localConstructor.newInstance(
                messageType,
                payload ?: throw Util.missingProperty("payload", "payload", reader),
                `mask$0`,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TypingIndicator?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_type")
        stringAdapter.toJson(writer, value_.message_type)
        writer.name("payload")
        typingIndicatorPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
