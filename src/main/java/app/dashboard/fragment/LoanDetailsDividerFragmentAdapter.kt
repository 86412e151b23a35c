/*
 * Converts a LoanDetailsDividerFragment to and from JSON. fromJson scans for __typename and throws
 * if none is present. Only for the type name LoanDetailsDivider does it rewind, so
 * OnLoanDetailsDividerAdapter can read the placeholder field from the same object. toJson writes
 * __typename and, when the inline part is set, the placeholder key, never opening or closing an
 * object itself.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsDividerFragment selection: __typename and, for a LoanDetailsDivider, its fields.
 */
object LoanDetailsDividerFragmentAdapter : Adapter<LoanDetailsDividerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsDividerFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // selectName gives 0 for __typename; any other result stops the scan, and a repeated key
        // keeps the last value.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsDivider: LoanDetailsDividerFragment.OnLoanDetailsDivider? = null
    // Other type names leave onLoanDetailsDivider null.
    if (___typename == "LoanDetailsDivider") {
      // The first scan ended at the object's end, so the reader goes back to its start for the
      // inline adapter.
      reader.rewind()
      _onLoanDetailsDivider = OnLoanDetailsDividerAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsDividerFragment(__typename = ___typename, onLoanDetailsDivider = _onLoanDetailsDivider)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsDividerFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsDivider != null) {
      OnLoanDetailsDividerAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsDivider)
    }
  }

  object OnLoanDetailsDividerAdapter : Adapter<LoanDetailsDividerFragment.OnLoanDetailsDivider> {
    private val RESPONSE_NAMES: List<String> = listOf("placeholder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsDividerFragment.OnLoanDetailsDivider {
      var _placeholder: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing placeholder and a JSON null placeholder both give null.
          0 -> _placeholder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsDividerFragment.OnLoanDetailsDivider(
        placeholder = _placeholder
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsDividerFragment.OnLoanDetailsDivider) {
      // placeholder is always written, as JSON null when it is null.
      writer.name("placeholder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.placeholder)
    }
  }
}
