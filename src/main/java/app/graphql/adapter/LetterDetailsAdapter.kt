/*
 * Reads and writes the DynamicLetterArtifact object of DynamicLettersForLoanQuery: a required
 * guid, two optional dates, four optional strings and an optional nested dynamicLetter. fromJson
 * stores each field in a local chosen by the field's index in RESPONSE_NAMES and builds the
 * artifact once the loop ends. toJson writes the same eight fields in the same order. Dates go
 * through the Date adapter that customScalarAdapters returns for the type from
 * Iso8601DateTimeTypes.getDateTimeType(), so that adapter must be available to both methods. The
 * nested letter goes to DynamicLetterAdapter.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import java.util.Date
import lending.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LetterDetailsAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
    /**
     * The position of each name in this list is the index matched by the when branches in
     * fromJson. Reordering or inserting a name shifts every branch after it.
     */
    private val RESPONSE_NAMES = listOf("guid", "createdAt", "updatedAt", "letterName", "letterAmount", "imageUrl", "borrowerFullName", "dynamicLetter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetterArtifact {
        var guid: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var letterName: String? = null
        var letterAmount: String? = null
        var imageUrl: String? = null
        var borrowerFullName: String? = null
        var dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null

        // A field missing from the JSON just leaves its local null; only guid is checked after the
        // loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null date into null instead of passing it to the Date
                // adapter.
                1 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
                2 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
                3 -> letterName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> dynamicLetter = DynamicLetterAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // guid!! throws if guid was absent, so this method never builds an artifact without one;
        // every other field may stay null.
        return DynamicLettersForLoanQuery.DynamicLetterArtifact(
            guid = guid!!,
            createdAt = createdAt,
            updatedAt = updatedAt,
            letterName = letterName,
            letterAmount = letterAmount,
            imageUrl = imageUrl,
            borrowerFullName = borrowerFullName,
            dynamicLetter = dynamicLetter
        )
    }

    /**
     * Writes keys in RESPONSE_NAMES order and uses the same adapter for each field as fromJson, so
     * fromJson can read this output back.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetterArtifact) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)

        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)

        writer.name("letterName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterName)

        writer.name("letterAmount")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)

        writer.name("imageUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)

        writer.name("borrowerFullName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerFullName)

        writer.name("dynamicLetter")
        DynamicLetterAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.dynamicLetter)
    }

    const val VERSION = 8
}
