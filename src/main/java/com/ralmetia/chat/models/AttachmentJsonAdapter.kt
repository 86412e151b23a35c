/*
 * Converts Attachment to and from JSON with Moshi, using each Kotlin property name as the JSON
 * key. Writing emits all eight properties in declaration order. Reading collects values into
 * locals and a bitmask of the names seen. When all eight names were seen, it calls the primary
 * constructor; otherwise it calls Kotlin's synthetic defaulting constructor, which is found once
 * by reflection and then cached.
 */
package com.ralmetia.chat.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class AttachmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Attachment>() {
    /**
     * selectName returns a name's index in this list, or -1 for a name not listed, so this order
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "attachmentType",
            "imageThumbnailUrl",
            "fileUrl",
            "fileType",
            "displayText",
            "objectType",
            "objectGuid",
            "extraData"
        )

    /**
     * Serves the one non-null property; a JSON null read through it is turned into an exception by
     * the caller rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "attachmentType")
    /**
     * Same String adapter, typed nullable, so a JSON null stays null for the seven optional
     * properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imageThumbnailUrl")

    /**
     * Capacity 32 is the exact length of GeneratedJsonAdapter(Attachment): 21 + 10 + 1 characters.
     */
    override fun toString() =
        buildString(32) {
            append("GeneratedJsonAdapter(")
            append("Attachment")
            append(')')
        }

    override fun toJson(
        writer: JsonWriter,
        value: Attachment?
    ) {
        // Null can only be written through a nullSafe() wrapper around this adapter.
        if (value == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("attachmentType")
        stringAdapter.toJson(writer, value.attachmentType)
        writer.name("imageThumbnailUrl")
        nullableStringAdapter.toJson(writer, value.imageThumbnailUrl)
        writer.name("fileUrl")
        nullableStringAdapter.toJson(writer, value.fileUrl)
        writer.name("fileType")
        nullableStringAdapter.toJson(writer, value.fileType)
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value.displayText)
        writer.name("objectType")
        nullableStringAdapter.toJson(writer, value.objectType)
        writer.name("objectGuid")
        nullableStringAdapter.toJson(writer, value.objectGuid)
        writer.name("extraData")
        nullableStringAdapter.toJson(writer, value.extraData)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by others; two racing threads may
     * both do the lookup, each storing an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Attachment>? = null

    override fun fromJson(reader: JsonReader): Attachment {
        reader.beginObject()
        var attachmentType: String? = null
        var imageThumbnailUrl: String? = null
        var fileUrl: String? = null
        var fileType: String? = null
        var displayText: String? = null
        var objectType: String? = null
        var objectGuid: String? = null
        var extraData: String? = null
        // Starts at -1, with all bits set; reading the name at options index i clears bit i, so
        // any bits still set mark absent properties that should take their declared defaults.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null here throws instead of falling back to the
                    // empty-string default; a repeated name simply overwrites the earlier value.
                    attachmentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attachmentType",
                        "attachmentType",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    imageThumbnailUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    fileUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fileType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    displayText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    objectType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    objectGuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    extraData = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra input fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all eight low bits leaves 0xffffff00, so every property was present; the cast
        // holds because the attachmentType branch never stores null.
        if (mask == 0xffffff00.toInt()) {
            return Attachment(
                attachmentType = attachmentType as String,
                imageThumbnailUrl = imageThumbnailUrl,
                fileUrl = fileUrl,
                fileType = fileType,
                displayText = displayText,
                objectType = objectType,
                objectGuid = objectGuid,
                extraData = extraData,
            )
        } else {
            // Some properties are missing, so the defaulting constructor fills them in.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The synthetic constructor takes the eight properties, then the Int default mask,
                // then a marker parameter passed as null.
                constructorRef = Attachment::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRef
            }
            // Example: input with only attachmentType and fileUrl gives a mask of -1 with bits 0
            // and 2 cleared, which is 0xfffffffa; the six absent properties get null defaults. If
            // attachmentType is absent, its null local is ignored because bit 0 is still set, and
            // it gets "".
            return constructorRef.newInstance(
                attachmentType,
                imageThumbnailUrl,
                fileUrl,
                fileType,
                displayText,
                objectType,
                objectGuid,
                extraData,
                mask,
                null
            )
        }
    }
}
