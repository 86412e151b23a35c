/*
 * Parses and writes the top-level data of LoanDetailsLoanDocumentsQuery, which holds one required
 * loanDetails object handled by LoanDetailsAdapter.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object LoanDetailsDataAdapter : Adapter<LoanDetailsLoanDocumentsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery.Data {
    var _loanDetails: LoanDetailsLoanDocumentsQuery.LoanDetails? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) chooses the buffered object adapter, which reads the whole nested object
        // before LoanDetailsAdapter sees it, so that adapter can read the fields in any order.
        0 -> _loanDetails = LoanDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // loanDetails is required, so a missing key makes the !! throw instead of returning empty
    // data.
    return LoanDetailsLoanDocumentsQuery.Data(
      loanDetails = _loanDetails!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery.Data) {
    writer.name("loanDetails")
    // The obj(true) wrapper opens and closes the nested object around the fields that
    // LoanDetailsAdapter writes.
    LoanDetailsAdapter.obj(true).toJson(writer, customScalarAdapters, value.loanDetails)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "loanDetails"
  )
}
