/*
 * Converts a request-information row to and from LoanDetailsRequestInfoFragment, filling its three
 * string fields only when __typename equals LoanDetailsRequestInfo. Reading takes two passes over
 * one object. The first pass finds __typename, and a rewind then lets
 * OnLoanDetailsRequestInfoAdapter read title, buttonText and requestInfoLoanGuid from the start.
 * The reader must therefore be rewindable, and writing assumes the caller has already opened the
 * object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsRequestInfoFragment selection: __typename and, for a LoanDetailsRequestInfo, its fields.
 */
object LoanDetailsRequestInfoFragmentAdapter : Adapter<LoanDetailsRequestInfoFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRequestInfoFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with the message below.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsRequestInfo: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo? = null
    // This is an exact match only. A row typed LoanDetailsLoanProgress, for instance, gets a
    // fragment whose onLoanDetailsRequestInfo is null.
    if (___typename == "LoanDetailsRequestInfo") {
      // Needed because the first pass already moved past the object's names.
      reader.rewind()
      _onLoanDetailsRequestInfo = OnLoanDetailsRequestInfoAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsRequestInfoFragment(__typename = ___typename, onLoanDetailsRequestInfo = _onLoanDetailsRequestInfo)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRequestInfoFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Rows of other types write only __typename here.
    if (value.onLoanDetailsRequestInfo != null) {
      OnLoanDetailsRequestInfoAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsRequestInfo)
    }
  }

  /**
   * Reads the three request fields, none of which is required, so an object with only title yields
   * buttonText and requestInfoLoanGuid as null.
   */
  object OnLoanDetailsRequestInfoAdapter : Adapter<LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "buttonText", "requestInfoLoanGuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo {
      var _title: String? = null
      var _buttonText: String? = null
      var _requestInfoLoanGuid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _requestInfoLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo(
        title = _title,
        buttonText = _buttonText,
        requestInfoLoanGuid = _requestInfoLoanGuid
      )
    }

    /**
     * Writes all three keys in RESPONSE_NAMES order, with JSON null for a null value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRequestInfoFragment.OnLoanDetailsRequestInfo) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
      writer.name("requestInfoLoanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requestInfoLoanGuid)
    }
  }
}
