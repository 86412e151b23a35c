/*
 * Maps one JSON object to a CreditReport, reading "id" into reportId and "updated_at" into date.
 * The date is a custom scalar, so both directions look up its adapter in customScalarAdapters on
 * every call, using the type from Iso8601DateTimeTypes.getDateTimeType(). A missing id fails the
 * build in fromJson.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the CreditReportBottomSheetFragment fields of one credit report. id is required.
 */
object CreditReportBottomSheetFragmentAdapter : Adapter<CreditReport> {
  private val RESPONSE_NAMES: List<String> = listOf("id", "updated_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditReport {
    var _reportId: String? = null
    var _date: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _reportId = StringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() lets a JSON null give a null date instead of reaching the scalar adapter. The
        // lookup only works if an adapter for that scalar type was registered in
        // customScalarAdapters.
        1 -> _date = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "id" never appeared, _reportId is null and !! throws. A missing "updated_at" just leaves
    // date null.
    return CreditReport(
      reportId = _reportId!!,
      date = _date
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditReport) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.reportId)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.date)
  }
}
