/*
 * Converts the response of LoanDetailsLoanDocFolderQuery into Data, whose only field, loanDetails,
 * is required. The outer loop finds loanDetails and passes it, buffered by obj(true), to the
 * nested LoanDetailsAdapter. That adapter reads __typename, rewinds, and reads the same object
 * again through LoanDetailsFragmentAdapter. Writing follows the same path and key order.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDetailsFragmentAdapter
import app.graphql.LoanDetailsLoanDocFolderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDetailsLoanDocFolderQuery: the loan details, read through LoanDetailsFragment.
 */
object LoanDetailsLoanDocFolderQueryDataAdapter : Adapter<LoanDetailsLoanDocFolderQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetails")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery.Data {
    var _loanDetails: LoanDetailsLoanDocFolderQuery.LoanDetails? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Inside this object, the name LoanDetailsAdapter refers to the nested object below, not
        // to the top-level object of the same name in this package.
        0 -> _loanDetails = LoanDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response with no loanDetails key ends in a NullPointerException from the !!.
    return LoanDetailsLoanDocFolderQuery.Data(
      loanDetails = _loanDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery.Data) {
    writer.name("loanDetails")
    LoanDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
  }

  /**
   * This object keeps its own copy of the two-pass read, typed to
   * LoanDetailsLoanDocFolderQuery.LoanDetails rather than the documents query's type.
   */
  object LoanDetailsAdapter : Adapter<LoanDetailsLoanDocFolderQuery.LoanDetails> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderQuery.LoanDetails {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If __typename is missing, this throws IllegalStateException with the message "__typename
      // was not found" before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // The reader goes back to the start of the buffered object so the fragment adapter sees
      // every key, including __typename.
      reader.rewind()
      val _loanDetailsFragment = LoanDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanDetailsLoanDocFolderQuery.LoanDetails(__typename = ___typename, loanDetailsFragment = _loanDetailsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderQuery.LoanDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are placed after __typename within the same object.
      LoanDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsFragment)
    }
  }
}
