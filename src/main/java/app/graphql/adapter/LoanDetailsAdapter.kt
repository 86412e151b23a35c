/*
 * Reads one loanDetails object of LoanDetailsLoanDocumentsQuery in two passes. The first pass
 * picks out __typename. The reader then rewinds, and LoanDetailsFragmentAdapter reads the whole
 * object again for the fragment fields. The rewind needs a buffered reader, such as the one
 * obj(true) provides, and a missing __typename fails before the fragment is read.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDetailsFragmentAdapter
import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the loanDetails object of LoanDetailsLoanDocumentsQuery: __typename and LoanDetailsFragment.
 */
object LoanDetailsAdapter : Adapter<LoanDetailsLoanDocumentsQuery.LoanDetails> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.LoanDetails {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    check(___typename != null) {
      "__typename was not found"
    }

    reader.rewind()
    val _loanDetailsFragment = LoanDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

    // __typename is passed without !! because the check above smart-casts it to a non-null String.
    return LoanDetailsLoanDocumentsQuery.LoanDetails(__typename = ___typename, loanDetailsFragment = _loanDetailsFragment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery.LoanDetails) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields are written into the same object, directly after __typename.
    LoanDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
  }
}
