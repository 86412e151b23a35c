/*
 * Converts a header row to a LoanDetailsHeaderFragment and back. fromJson reads __typename, and
 * only for "LoanDetailsHeader" rewinds and hands the same object to OnLoanDetailsHeaderAdapter for
 * its five fields; other typenames give onLoanDetailsHeader null. toJson writes __typename and
 * then the header fields when that part is present.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsHeaderFragment selection: __typename and, for a LoanDetailsHeader, its fields.
 */
object LoanDetailsHeaderFragmentAdapter : Adapter<LoanDetailsHeaderFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsHeaderFragment {
    var ___typename: String? = null

    // Names other than __typename are skipped, so after this loop the reader is at the end of the
    // object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException with this message.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsHeader: LoanDetailsHeaderFragment.OnLoanDetailsHeader? = null
    // The comparison is exact and case-sensitive: "loanDetailsHeader" would leave
    // onLoanDetailsHeader null.
    if (___typename == "LoanDetailsHeader") {
      reader.rewind()
      _onLoanDetailsHeader = OnLoanDetailsHeaderAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsHeaderFragment(__typename = ___typename, onLoanDetailsHeader = _onLoanDetailsHeader)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsHeaderFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsHeader != null) {
      OnLoanDetailsHeaderAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsHeader)
    }
  }

  object OnLoanDetailsHeaderAdapter : Adapter<LoanDetailsHeaderFragment.OnLoanDetailsHeader> {
    /**
     * The when branches below depend on this order: index 0 is title and 4 is badgeCount, so
     * inserting a name shifts every later branch. Keys not listed, __typename among them, are
     * skipped.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "type", "headerLoanGuid", "loanAppGuid", "badgeCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsHeaderFragment.OnLoanDetailsHeader {
      var _title: String? = null
      var _type: String? = null
      var _headerLoanGuid: String? = null
      var _loanAppGuid: String? = null
      var _badgeCount: Int? = null

      // A field absent from the JSON keeps its initial null, the same as an explicit null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _headerLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A missing or null badgeCount stays null rather than becoming 0.
          4 -> _badgeCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsHeaderFragment.OnLoanDetailsHeader(
        title = _title,
        type = _type,
        headerLoanGuid = _headerLoanGuid,
        loanAppGuid = _loanAppGuid,
        badgeCount = _badgeCount
      )
    }

    /**
     * All five names are written, nulls included, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsHeaderFragment.OnLoanDetailsHeader) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("headerLoanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerLoanGuid)
      writer.name("loanAppGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
      writer.name("badgeCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.badgeCount)
    }
  }
}
