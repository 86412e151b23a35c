package app.graphql.adapter

import app.graphql.GetCreditLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetCreditLoanAppBorrowersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetCreditLoanAppBorrowersVariablesAdapter : Adapter<GetCreditLoanAppBorrowersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanAppBorrowersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanAppBorrowersQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
