/*
 * Converts the LatestFinding object of ExtraLoanAppDataQuery, a single required submissionAt date,
 * between JSON and Kotlin. Both methods use the Date adapter that customScalarAdapters returns for
 * Iso8601DateTimeTypes.getDateTimeType(), with no nullable() wrapper.
 */
package app.graphql.adapter

import app.graphql.ExtraLoanAppDataQuery
import java.util.Date
import lending.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SubmissionAtAdapter : Adapter<ExtraLoanAppDataQuery.LatestFinding> {
    private val RESPONSE_NAMES = listOf("submissionAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.LatestFinding {
        var submissionAt: Date? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Without a nullable() wrapper, a JSON null is passed straight to the Date adapter
                // instead of being turned into null.
                0 -> submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // submissionAt!! throws if the field never appeared, so this method never returns a
        // LatestFinding without a date.
        return ExtraLoanAppDataQuery.LatestFinding(
            submissionAt = submissionAt!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.LatestFinding) {
        writer.name("submissionAt")
        customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.submissionAt)
    }

    const val VERSION = 8
}
