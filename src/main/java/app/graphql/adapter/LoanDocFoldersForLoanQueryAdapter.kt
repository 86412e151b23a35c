/*
 * Writes the two optional variables of LoanDocFoldersForLoanQuery, loanID and then loanBorrowerId,
 * each one only when it is present. fromJson refuses to read them back.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanDocFoldersForLoanQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanDocFoldersForLoanQueryAdapter : Adapter<LoanDocFoldersForLoanQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanQuery {
    // Throws for every input because this type is only ever serialized as request variables.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanQuery) {
    // Present(null) writes loanID: null, while Absent leaves the key out. For example, an Absent
    // loanID together with Present("b1") writes only loanBorrowerId.
    if (value.loanID is Optional.Present) {
      writer.name("loanID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanID)
    }
    // Checked separately from loanID, so either variable can be sent without the other.
    if (value.loanBorrowerId is Optional.Present) {
      writer.name("loanBorrowerId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanBorrowerId)
    }
  }
}
