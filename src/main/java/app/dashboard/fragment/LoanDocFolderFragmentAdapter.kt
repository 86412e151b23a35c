/*
 * Turns one folder object of a response into a LoanDocFolderFragment and back. fromJson walks the
 * object's keys, matches each to its position in RESPONSE_NAMES and reads it with the adapter for
 * that field's type. Documents go through LoanDocAdapter, and the completion time goes through the
 * Date adapter held in customScalarAdapters. toJson writes the same seven keys in the same order.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanDocFolderFragment fields of one folder. guid is required; each document is
 * read through LoanDocAdapter.
 */
object LoanDocFolderFragmentAdapter : Adapter<LoanDocFolderFragment> {
  /**
   * The index of each key here is its branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "name", "status", "status_message", "borrower_complete_count", "borrower_marked_completed_at", "loan_docs")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFolderFragment {
    var _guid: String? = null
    var _name: String? = null
    var _status: String? = null
    var _statusMessage: String? = null
    var _borrowerCompleteCount: Int? = null
    var _borrowerMarkedCompletedAt: Date? = null
    var _loanDocs: List<LoanDoc?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _borrowerCompleteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters for the date-time type, so one
        // must be registered for that type; a JSON null gives null.
        5 -> _borrowerMarkedCompletedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // Reads a nullable list of nullable documents; obj(true) buffers each document object so
        // that LoanDocAdapter can rewind it and read it twice.
        6 -> _loanDocs = LoanDocAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocFolderFragment(
      guid = _guid!!,
      name = _name,
      status = _status,
      statusMessage = _statusMessage,
      borrowerCompleteCount = _borrowerCompleteCount,
      borrowerMarkedCompletedAt = _borrowerMarkedCompletedAt,
      loanDocs = _loanDocs
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFolderFragment) {
    // Only field names and values are written; the enclosing object must already be open, as the
    // obj() wrapper provides for nested use.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
    writer.name("borrower_complete_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.borrowerCompleteCount)
    writer.name("borrower_marked_completed_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.borrowerMarkedCompletedAt)
    writer.name("loan_docs")
    LoanDocAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocs)
  }
}
