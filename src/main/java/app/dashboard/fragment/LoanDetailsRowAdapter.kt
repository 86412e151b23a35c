/*
 * Converts one loan details row to and from LoanDetailsRow by running twelve fragment adapters
 * over the same JSON object. Reading requires __typename, then rewinds before each fragment
 * adapter so every one starts at the object's beginning, which is why the row arrives through the
 * buffered obj(true) wrapper in LoanDetailsRowsFragmentAdapter. The fragments decide from
 * __typename whether they hold data. For example, a LoanDetailsLoanProgress row gets a progress
 * fragment with onLoanDetailsLoanProgress filled, while the request-info and upload-buttons
 * fragments come back with only __typename. Writing emits __typename and then each non-null
 * fragment's keys into the object the caller opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one loan details row, each kind through its own fragment.
 */
object LoanDetailsRowAdapter : Adapter<LoanDetailsRow> {
  /**
   * Only __typename is captured here; each fragment re-reads the object for its own fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRow {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A row without __typename throws IllegalStateException before any fragment is tried.
    check(___typename != null) {
      "__typename was not found"
    }

    // Each rewind resets the buffered reader to the start of the row object. Every fragment
    // adapter's scan moves past names, so omitting any one of these rewinds would leave the
    // following fragment reading from the wrong position.
    reader.rewind()
    val _loanDetailsBorrowerTasksFragment = LoanDetailsBorrowerTasksFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsDividerFragment = LoanDetailsDividerFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsGrantOrRevokeAccessFragment = LoanDetailsGrantOrRevokeAccessFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsGroupFragment = LoanDetailsGroupFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsHeaderFragment = LoanDetailsHeaderFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsKeyValuesFragment = LoanDetailsKeyValuesFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsLoanApplicationStatusFragment = LoanDetailsLoanApplicationStatusFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // For a LoanDetailsLoanProgress row, this adapter rewinds once more itself and fills
    // onLoanDetailsLoanProgress, so the row's nested milestone object is decoded inside this call.
    val _loanDetailsLoanProgressFragment = LoanDetailsLoanProgressFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // When the type is LoanDetailsLoanTask, this fragment descends into the task object, which in
    // turn fans out to six task fragments.
    val _loanDetailsLoanTaskFragment = LoanDetailsLoanTaskFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsUploadButtonsFragment = LoanDetailsUploadButtonsFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    // Fragment adapters such as this one return an object rather than null, so the matching row
    // property is non-null after a read, even for rows of other types.
    val _loanDetailsRequestInfoFragment = LoanDetailsRequestInfoFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsButtonFragment = LoanDetailsButtonFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDetailsRow(
      __typename = ___typename,
      loanDetailsBorrowerTasksFragment = _loanDetailsBorrowerTasksFragment,
      loanDetailsDividerFragment = _loanDetailsDividerFragment,
      loanDetailsGrantOrRevokeAccessFragment = _loanDetailsGrantOrRevokeAccessFragment,
      loanDetailsGroupFragment = _loanDetailsGroupFragment,
      loanDetailsHeaderFragment = _loanDetailsHeaderFragment,
      loanDetailsKeyValuesFragment = _loanDetailsKeyValuesFragment,
      loanDetailsLoanApplicationStatusFragment = _loanDetailsLoanApplicationStatusFragment,
      loanDetailsLoanProgressFragment = _loanDetailsLoanProgressFragment,
      loanDetailsLoanTaskFragment = _loanDetailsLoanTaskFragment,
      loanDetailsUploadButtonsFragment = _loanDetailsUploadButtonsFragment,
      loanDetailsRequestInfoFragment = _loanDetailsRequestInfoFragment,
      loanDetailsButtonFragment = _loanDetailsButtonFragment
    )
  }

  /**
   * There is no beginObject here: obj(true) at the list level opens and closes each row object,
   * and the fragments write their names inside it in the same order they are read.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRow) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A fragment left null writes nothing. A present progress, task, request-info or
    // upload-buttons fragment writes its own __typename key as well as any fields it holds.
    if (value.loanDetailsBorrowerTasksFragment != null) {
      LoanDetailsBorrowerTasksFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsBorrowerTasksFragment)
    }
    if (value.loanDetailsDividerFragment != null) {
      LoanDetailsDividerFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsDividerFragment)
    }
    if (value.loanDetailsGrantOrRevokeAccessFragment != null) {
      LoanDetailsGrantOrRevokeAccessFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsGrantOrRevokeAccessFragment)
    }
    if (value.loanDetailsGroupFragment != null) {
      LoanDetailsGroupFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsGroupFragment)
    }
    if (value.loanDetailsHeaderFragment != null) {
      LoanDetailsHeaderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsHeaderFragment)
    }
    if (value.loanDetailsKeyValuesFragment != null) {
      LoanDetailsKeyValuesFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsKeyValuesFragment)
    }
    if (value.loanDetailsLoanApplicationStatusFragment != null) {
      LoanDetailsLoanApplicationStatusFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsLoanApplicationStatusFragment)
    }
    if (value.loanDetailsLoanProgressFragment != null) {
      LoanDetailsLoanProgressFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsLoanProgressFragment)
    }
    if (value.loanDetailsLoanTaskFragment != null) {
      LoanDetailsLoanTaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsLoanTaskFragment)
    }
    if (value.loanDetailsUploadButtonsFragment != null) {
      LoanDetailsUploadButtonsFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsUploadButtonsFragment)
    }
    if (value.loanDetailsRequestInfoFragment != null) {
      LoanDetailsRequestInfoFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsRequestInfoFragment)
    }
    if (value.loanDetailsButtonFragment != null) {
      LoanDetailsButtonFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsButtonFragment)
    }
  }
}
