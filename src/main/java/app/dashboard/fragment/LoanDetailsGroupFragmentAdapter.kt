/*
 * Converts one JSON object to a LoanDetailsGroupFragment and back. fromJson reads only __typename
 * first; just when it equals "LoanDetailsGroup" does it rewind and let OnLoanDetailsGroupAdapter
 * read title and rows from the same object, so any other typename leaves onLoanDetailsGroup null.
 * toJson writes into an object the caller has already opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailsGroupFragment selection: __typename and, for a LoanDetailsGroup, its fields.
 */
object LoanDetailsGroupFragmentAdapter : Adapter<LoanDetailsGroupFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGroupFragment {
    var ___typename: String? = null

    // selectName skips names not in RESPONSE_NAMES, so this scan steps over title and rows and
    // ends once no listed name is left; only the rewind below lets them be read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename makes check throw IllegalStateException before any group field is read.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsGroup: LoanDetailsGroupFragment.OnLoanDetailsGroup? = null
    // Example: {"__typename":"LoanDetailsGroup","title":"A","rows":null} gives title "A" and rows
    // null, while __typename "LoanDetailsHeader" on the same object gives onLoanDetailsGroup null.
    if (___typename == "LoanDetailsGroup") {
      reader.rewind()
      _onLoanDetailsGroup = OnLoanDetailsGroupAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsGroupFragment(__typename = ___typename, onLoanDetailsGroup = _onLoanDetailsGroup)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsGroupFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsGroup != null) {
      OnLoanDetailsGroupAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsGroup)
    }
  }

  object OnLoanDetailsGroupAdapter : Adapter<LoanDetailsGroupFragment.OnLoanDetailsGroup> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "rows")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsGroupFragment.OnLoanDetailsGroup {
      var _title: String? = null
      var _rows: List<LoanDetailsGroupRow?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each row object, which the row adapter's repeated rewinds rely on.
          // The outer nullable admits "rows": null and the inner one admits null entries, so
          // [{...}, null] gives a row and a null.
          1 -> _rows = LoanDetailsGroupRowAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsGroupFragment.OnLoanDetailsGroup(
        title = _title,
        rows = _rows
      )
    }

    /**
     * Both names are written even for null values, so a title absent when read comes back as
     * "title": null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsGroupFragment.OnLoanDetailsGroup) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("rows")
      LoanDetailsGroupRowAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.rows)
    }
  }
}
