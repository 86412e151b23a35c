/*
 * Converts a loan-document task to a LoanDetailsLoanDocFragment and back. fromJson reads
 * __typename, and only for "LoanDoc" rewinds and lets OnLoanDocAdapter read the seven document
 * fields from the same object; other typenames leave onLoanDoc null. toJson writes __typename and
 * then, when present, the document fields under the JSON names used for reading.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsLoanDocFragment selection: __typename and, for a LoanDoc, its fields.
 */
object LoanDetailsLoanDocFragmentAdapter : Adapter<LoanDetailsLoanDocFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFragment {
    var ___typename: String? = null

    // Document fields are skipped in this scan and read only after the rewind below.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException before OnLoanDocAdapter runs.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDoc: LoanDetailsLoanDocFragment.OnLoanDoc? = null
    // Example: __typename "LoanDocFolder" leaves onLoanDoc null even if the object also has a
    // "loanDocName" key.
    if (___typename == "LoanDoc") {
      reader.rewind()
      _onLoanDoc = OnLoanDocAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanDocFragment(__typename = ___typename, onLoanDoc = _onLoanDoc)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDoc != null) {
      OnLoanDocAdapter.toJson(writer, customScalarAdapters, value.onLoanDoc)
    }
  }

  object OnLoanDocAdapter : Adapter<LoanDetailsLoanDocFragment.OnLoanDoc> {
    /**
     * "can_view" and "image_url" are snake_case on the wire but fill canView and imageUrl; the
     * when indices 4 and 5 follow this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("loanDocId", "loanDocGuid", "loanDocName", "status", "can_view", "image_url", "notes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFragment.OnLoanDoc {
      var _loanDocId: String? = null
      var _loanDocGuid: String? = null
      var _loanDocName: String? = null
      var _status: String? = null
      var _canView: Boolean? = null
      var _imageUrl: String? = null
      var _notes: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loanDocId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanDocGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _loanDocName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null can_view stays null rather than false, so callers see three states.
          4 -> _canView = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanDocFragment.OnLoanDoc(
        loanDocId = _loanDocId,
        loanDocGuid = _loanDocGuid,
        loanDocName = _loanDocName,
        status = _status,
        canView = _canView,
        imageUrl = _imageUrl,
        notes = _notes
      )
    }

    /**
     * All seven names are written, nulls included, with can_view and image_url kept in snake_case.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFragment.OnLoanDoc) {
      writer.name("loanDocId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocId)
      writer.name("loanDocGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
      writer.name("loanDocName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocName)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("can_view")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canView)
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    }
  }
}
