/*
 * Converts a loan document folder object to and from JSON under seven snake_case keys. fromJson
 * stores each value by its index in RESPONSE_NAMES and builds the folder when the scan ends. Only
 * guid is required; the rest may be absent or null. writeValue emits all seven keys in the same
 * order, writing null for missing values.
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
import lending.Iso8601DateTimeTypes
import java.util.Date

public object TaskFragmentAdapter : Adapter<LoanDocFolderFragment> {
  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson depend
   * on this order, and inserting a name shifts every branch after it.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "guid",
          "name",
          "status",
          "status_message",
          "borrower_complete_count",
          "borrower_marked_completed_at",
          "loan_docs"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          LoanDocFolderFragment {
    var _guid: String? = null
    var _name: String? = null
    var _status: String? = null
    var _statusMessage: String? = null
    var _borrowerCompleteCount: Int? = null
    var _borrowerMarkedCompletedAt: Date? = null
    var _loanDocs: List<LoanDoc?>? = null
    // Any result outside 0 through 6 ends the loop, and a key matched twice keeps the later value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _borrowerCompleteCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters by the date-time type on each
        // read, and nullable() lets a JSON null become a null date.
        5 -> _borrowerMarkedCompletedAt =
          customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // The chain reads inside out: obj(true) buffers each element for LoanDocAdapter,
        // nullable() allows null elements, list() reads the array, and the outer nullable() allows
        // a null array. For example, [{...}, null] gives a two-entry list whose second entry is
        // null.
        6 -> _loanDocs =
          LoanDocAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only _guid!! can throw, with NullPointerException when guid was absent; every other field
    // passes through as read, possibly null.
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

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LoanDocFolderFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoanDocFolderFragment,
  ) {
    // These keys match RESPONSE_NAMES exactly, so renaming one here means fromJson no longer finds it.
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
