/*
 * Converts a LoanDetailsButtonFragment to and from JSON. fromJson scans the object for __typename
 * and throws if it is absent. Only for the type name LoanDetailsButton does it rewind, so
 * OnLoanDetailsButtonAdapter can read title, action and icon from the same object. toJson writes
 * __typename followed, when present, by those three fields, all into the object the caller opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsButtonFragment selection: __typename and, for a LoanDetailsButton, its fields.
 */
object LoanDetailsButtonFragmentAdapter : Adapter<LoanDetailsButtonFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsButtonFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated __typename key replaces the earlier value; any selectName result other than 0
        // stops the scan.
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsButton: LoanDetailsButtonFragment.OnLoanDetailsButton? = null
    // The match is exact and case-sensitive, so a type name such as loanDetailsButton leaves
    // onLoanDetailsButton null.
    if (___typename == "LoanDetailsButton") {
      // The first scan stopped at the end of the object, so the reader must go back to its start
      // before the inline adapter can see any field.
      reader.rewind()
      _onLoanDetailsButton = OnLoanDetailsButtonAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsButtonFragment(__typename = ___typename, onLoanDetailsButton = _onLoanDetailsButton)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsButtonFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsButton != null) {
      OnLoanDetailsButtonAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsButton)
    }
  }

  object OnLoanDetailsButtonAdapter : Adapter<LoanDetailsButtonFragment.OnLoanDetailsButton> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "action", "icon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsButtonFragment.OnLoanDetailsButton {
      var _title: String? = null
      var _action: String? = null
      var _icon: String? = null

      while (true) {
        // The index from selectName picks the variable, e.g. icon gives 2; keys may come in any
        // order, and a missing key leaves its value null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsButtonFragment.OnLoanDetailsButton(
        title = _title,
        action = _action,
        icon = _icon
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsButtonFragment.OnLoanDetailsButton) {
      // All three keys are always written, with JSON null for null values.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("action")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
      writer.name("icon")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    }
  }
}
