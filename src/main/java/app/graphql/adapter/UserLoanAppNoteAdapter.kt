/*
 * Converts a note record of GetLoanAppDataQuery between JSON and model objects. note may be null
 * or missing, while updated_at is required and passes through the Date custom-scalar adapter
 * registered in customScalarAdapters. Keys may arrive in any order, and toJson always emits note
 * before updated_at.
 */
package app.graphql.adapter

import app.graphql.GetLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes one User_loan_app_note object of GetLoanAppDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UserLoanAppNoteAdapter : Adapter<GetLoanAppDataQuery.User_loan_app_note> {
  private val RESPONSE_NAMES: List<String> = listOf("note", "updated_at")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppDataQuery.User_loan_app_note {
    var _note: String? = null
    var _updated_at: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and an absent note key give the same result, so the model cannot tell them
        // apart.
        0 -> _note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _updated_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoanAppDataQuery.User_loan_app_note(
      note = _note,
      updated_at = _updated_at!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppDataQuery.User_loan_app_note) {
    writer.name("note")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)
    writer.name("updated_at")
    // All formatting is handed to the registered Date adapter, and nothing in this file fixes the
    // textual form of the timestamp.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updated_at)
  }
}
