/*
 * Converts the response of LoanDetailsQuery into LoanDetailsData and back. The outer loop finds
 * the required loanDetails key and passes it, buffered by obj(true), to the nested
 * LoanDetailsAdapter. That adapter reads __typename, rewinds, and reads the object again through
 * LoanDetailsFragmentAdapter. Writing mirrors this path.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDetailsFragmentAdapter
import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDetailsQuery: the loan details, read through LoanDetailsFragment.
 */
object LoanDetailsQueryAdapter : Adapter<LoanDetailsQuery.LoanDetailsData> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsQuery.LoanDetailsData {
    var _loanDetails: LoanDetailsQuery.LoanDetails? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The LoanDetailsAdapter named here is the nested object below, not the top-level one in
        // this package.
        0 -> _loanDetails = LoanDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing loanDetails key makes the !! throw a NullPointerException.
    return LoanDetailsQuery.LoanDetailsData(
      loanDetails = _loanDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsQuery.LoanDetailsData) {
    writer.name("loanDetails")
    LoanDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
  }

  /**
   * This adapter must be called on a buffered reader, because its fromJson rewinds the object it
   * was given.
   */
  object LoanDetailsAdapter : Adapter<LoanDetailsQuery.LoanDetails> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsQuery.LoanDetails {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A loanDetails object without __typename fails here with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // The reader goes back to the start so the fragment adapter reads every key of the object,
      // including __typename.
      reader.rewind()
      val _loanDetailsFragment = LoanDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanDetailsQuery.LoanDetails(__typename = ___typename, loanDetailsFragment = _loanDetailsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsQuery.LoanDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields are written into the same object after __typename.
      LoanDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
  }
}
