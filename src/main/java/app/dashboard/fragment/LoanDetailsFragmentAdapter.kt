/*
 * Converts a LoanDetailsFragment to and from JSON by reading one object three times. The first
 * pass finds __typename; then, after a rewind each, LoanDetailsContextFragmentAdapter and
 * LoanDetailsRowsFragmentAdapter each read the object. No type name is compared, so both parts are
 * decoded for every object that has a __typename. toJson writes __typename and then each non-null
 * part's fields into the same open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsFragment selection through its context and rows fragments.
 */
object LoanDetailsFragmentAdapter : Adapter<LoanDetailsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename this throws IllegalStateException before either part is read.
    check(___typename != null) {
      "__typename was not found"
    }

    // Each rewind returns to the object's start, since the pass before it may have read to its
    // end.
    reader.rewind()
    val _loanDetailsContextFragment = LoanDetailsContextFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsRowsFragment = LoanDetailsRowsFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDetailsFragment(
      __typename = ___typename,
      loanDetailsContextFragment = _loanDetailsContextFragment,
      loanDetailsRowsFragment = _loanDetailsRowsFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // fromJson always fills both parts, but toJson still skips a null one and writes none of its
    // keys.
    if (value.loanDetailsContextFragment != null) {
      LoanDetailsContextFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsContextFragment)
    }
    if (value.loanDetailsRowsFragment != null) {
      LoanDetailsRowsFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsRowsFragment)
    }
  }
}
