package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import java.util.Date
import lending.Iso8601DateTimeTypes

object LetterDetailsAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
    /**
     * Order matters because read maps selectName's index to these positions: 0 is guid and 7 is
     * dynamicLetter. These keys are camelCase, unlike the snake_case keys in sibling adapters, and
     * write must use the same spellings for its output to read back.
     */
    private val RESPONSE_NAMES = listOf("guid", "createdAt", "updatedAt", "letterName", "letterAmount", "imageUrl", "borrowerFullName", "dynamicLetter")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetterArtifact {
        var guid: String? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var letterName: String? = null
        var letterAmount: String? = null
        var imageUrl: String? = null
        var borrowerFullName: String? = null
        var dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = Adapters.StringAdapter.read(reader, customScalarAdapters)
                // Both date fields decode through whatever adapter customScalarAdapters returns
                // for dateTimeType. A JSON null is accepted.
                1 -> createdAt = Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).read(reader, customScalarAdapters)
                2 -> updatedAt = Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).read(reader, customScalarAdapters)
                3 -> letterName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                4 -> letterAmount = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                5 -> imageUrl = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                6 -> borrowerFullName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                7 -> dynamicLetter = Adapters.nullable(Adapters.obj(DynamicLetterAdapter)).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // guid is the only required field. If the object ends without it, the !! throws
        // NullPointerException. Every other field defaults to null when absent.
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
     * Writes only the fields, in RESPONSE_NAMES order, without opening or closing the object. Null
     * optional values are still written under their key.
     */
    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetterArtifact) {
        writer.name("guid")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.guid)

        writer.name("createdAt")
        Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).write(writer, customScalarAdapters, value.createdAt)

        writer.name("updatedAt")
        Adapters.nullable(customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).write(writer, customScalarAdapters, value.updatedAt)

        writer.name("letterName")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.letterName)

        writer.name("letterAmount")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.letterAmount)

        writer.name("imageUrl")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.imageUrl)

        writer.name("borrowerFullName")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.borrowerFullName)

        writer.name("dynamicLetter")
        Adapters.nullable(Adapters.obj(DynamicLetterAdapter)).write(writer, customScalarAdapters, value.dynamicLetter)
    }

    const val VERSION = 8
}
