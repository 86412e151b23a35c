package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import java.util.Date
import lending.Iso8601DateTimeTypes

object SubmissionAtAdapter : Adapter<ExtraLoanAppDataQuery.LatestFinding> {
    private val RESPONSE_NAMES = listOf("submissionAt")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.LatestFinding {
        var submissionAt: Date? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike the other date fields, this one is read without a nullable wrapper.
                0 -> submissionAt = customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response without a submissionAt key leaves the variable null, so the !! throws
        // NullPointerException.
        return ExtraLoanAppDataQuery.LatestFinding(
            submissionAt = submissionAt!!
        )
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.LatestFinding) {
        writer.name("submissionAt")
        customScalarAdapters.adapterFor<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).write(writer, customScalarAdapters, value.submissionAt)
    }

    const val VERSION = 8
}
