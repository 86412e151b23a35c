/*
 * Reads the add-task selection in two passes. The first pass reads only __typename. When that
 * equals LoanDetailsAddLoanTask, a rewind and a second read of the same object fill title,
 * loanGuid, loanAppGuid and borrowerId. Any other typename leaves onLoanDetailsAddLoanTask null.
 * toJson mirrors this: it writes __typename and, only if the task part is present, its four keys
 * flat in the same object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsAddLoanTaskFragment selection: __typename and, for a LoanDetailsAddLoanTask, its fields.
 */
object LoanDetailsAddLoanTaskFragmentAdapter : Adapter<LoanDetailsAddLoanTaskFragment> {
  /**
   * Only __typename is looked for in the first pass; the other keys are read in the second pass
   * after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsAddLoanTaskFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException, so the typename test below always has a
    // value.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsAddLoanTask: LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask? = null
    // The match is exact and case-sensitive; a typename such as LoanDetailsTask skips the rewind
    // and the second read.
    if (___typename == "LoanDetailsAddLoanTask") {
      // rewind needs a reader that can go back over the object, such as the buffered one obj(true)
      // gives.
      reader.rewind()
      _onLoanDetailsAddLoanTask = OnLoanDetailsAddLoanTaskAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsAddLoanTaskFragment(__typename = ___typename, onLoanDetailsAddLoanTask = _onLoanDetailsAddLoanTask)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsAddLoanTaskFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // When the task part is null, only __typename is written.
    if (value.onLoanDetailsAddLoanTask != null) {
      OnLoanDetailsAddLoanTaskAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsAddLoanTask)
    }
  }

  object OnLoanDetailsAddLoanTaskAdapter : Adapter<LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask> {
    /**
     * These keys are camelCase, unlike the snake_case keys of the other adapters here, so the JSON
     * must use them exactly.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "loanGuid", "loanAppGuid", "borrowerId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask {
      var _title: String? = null
      var _loanGuid: String? = null
      var _loanAppGuid: String? = null
      var _borrowerId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _borrowerId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask(
        title = _title,
        loanGuid = _loanGuid,
        loanAppGuid = _loanAppGuid,
        borrowerId = _borrowerId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsAddLoanTaskFragment.OnLoanDetailsAddLoanTask) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("loanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("loanAppGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
      writer.name("borrowerId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerId)
    }
  }
}
