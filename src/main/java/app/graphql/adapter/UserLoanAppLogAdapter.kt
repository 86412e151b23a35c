/*
 * Maps a loan-app log entry between JSON and GetLoanAppDataQuery.User_loan_app_log; the entry has
 * an id, an optional label and a creation timestamp. fromJson collects the keys in whatever order
 * they arrive into local vars before it builds the object, and toJson writes them in list order.
 * The timestamp passes through the Date custom-scalar adapter that customScalarAdapters holds for
 * Iso8601DateTimeTypes.getDateTimeType(), so the parsed and written form depends on what is
 * registered there.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes one User_loan_app_log object of GetLoanAppDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UserLoanAppLogAdapter : Adapter<GetLoanAppDataQuery.User_loan_app_log> {
  /**
   * The indices are 0 id, 1 label and 2 created_at, and the when branches below rely on this
   * order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "label", "created_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app_log {
    var _id: String? = null
    var _label: String? = null
    var _created_at: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // label is nullable, so a JSON null and a missing key both leave it null.
        1 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up again on every read. toJson repeats the same lookup, so
        // both directions go through one registered adapter.
        2 -> _created_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoanAppDataQuery.User_loan_app_log(
      id = _id!!,
      label = _label,
      created_at = _created_at!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app_log) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.created_at)
  }
}
