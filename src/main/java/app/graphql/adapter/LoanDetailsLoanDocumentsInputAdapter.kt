/*
 * Writes the appUserGuid and loanGuid variables of LoanDetailsLoanDocumentsQuery as pairs in an
 * object the caller already has open. Each is written only when it is Optional.Present. Reading
 * throws.
 */
package app.graphql.adapter

import app.graphql.LoanDetailsLoanDocumentsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of LoanDetailsLoanDocumentsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object LoanDetailsLoanDocumentsInputAdapter : Adapter<LoanDetailsLoanDocumentsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocumentsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocumentsQuery) {
    // Both values go through NullableStringAdapter. Present(null) writes "appUserGuid": null,
    // Absent writes no key, and if both are absent nothing is written.
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
  }
}
