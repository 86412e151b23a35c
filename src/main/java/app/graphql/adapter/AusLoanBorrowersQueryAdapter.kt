package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import graphql.GetAUSLoanBorrowersQuery

/**
 * Writes the variables of GetAUSLoanBorrowersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusLoanBorrowersQueryAdapter : Adapter<GetAUSLoanBorrowersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanBorrowersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanBorrowersQuery) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
  }
}
