/*
 * Converts the loanDetailsRows field to and from LoanDetailsRowsFragment, delegating each list
 * element to LoanDetailsRowAdapter.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailsRowsFragment fields: the rows, each read from its buffered object.
 */
object LoanDetailsRowsFragmentAdapter : Adapter<LoanDetailsRowsFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetailsRows")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsRowsFragment {
    var _loanDetailsRows: List<LoanDetailsRow?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read from the inside out: obj(true) buffers each row so it can be rewound, nullable()
        // allows a null row, list() reads the array, and the outer nullable() allows a null field.
        // An absent field also stays null.
        0 -> _loanDetailsRows = LoanDetailsRowAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailsRowsFragment(
      loanDetailsRows = _loanDetailsRows
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsRowsFragment) {
    writer.name("loanDetailsRows")
    // The same chain writes a null list as JSON null and a null row as a null element.
    LoanDetailsRowAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDetailsRows)
  }
}
