/*
 * Maps one LoanDoc JSON object to a DocumentRow and back. fromJson loops over the keys, reading
 * the completion time through the registered date-time scalar adapter and the other values through
 * built-in string and boolean adapters. It then requires id and guid before building the row.
 * toJson writes all eight keys in the same order as RESPONSE_NAMES, including nulls.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanDocFragment fields of a LoanDoc object. id and guid are required.
 */
object DocumentRowAdapter : Adapter<DocumentRow> {
  /**
   * Branch numbers in fromJson follow this order. Note that "image_url" is stored in imagePath,
   * "borrower_completed_at" in borrowerCompletedAt and "can_view" in canView.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "borrower_completed_at", "image_url", "name", "status", "notes", "can_view")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentRow {
    var _id: String? = null
    var _guid: String? = null
    var _borrowerCompletedAt: Date? = null
    var _imagePath: String? = null
    var _name: String? = null
    var _status: String? = null
    var _notes: String? = null
    var _canView: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter for the custom date-time scalar is fetched from customScalarAdapters each
        // time. nullable() turns a JSON null into a null date.
        2 -> _borrowerCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        3 -> _imagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both id and guid must have been read, or !! throws NullPointerException. A missing can_view
    // stays null rather than false, so callers must treat null separately.
    return DocumentRow(
      id = _id!!,
      guid = _guid!!,
      borrowerCompletedAt = _borrowerCompletedAt,
      imagePath = _imagePath,
      name = _name,
      status = _status,
      notes = _notes,
      canView = _canView
    )
  }

  /**
   * The caller must have opened the JSON object. This method writes only name/value pairs.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentRow) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("borrower_completed_at")
    // The same scalar lookup as in fromJson is used, so the date is written in whatever form that
    // registered adapter produces.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.borrowerCompletedAt)
    writer.name("image_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.imagePath)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("can_view")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canView)
  }
}
