/*
 * Writes the single required variable of GetAUSLoanAppBorrowersQuery, loanAppGuid, as a string,
 * for example {"loanAppGuid":"abc"}. Nothing is Optional, so the key is written on every call.
 */
package app.graphql.adapter

import app.graphql.GetAUSLoanAppBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetAUSLoanAppBorrowersQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object AusLoanAppBorrowersQueryAdapter : Adapter<GetAUSLoanAppBorrowersQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAUSLoanAppBorrowersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery) {
    // Writes only the name and value; the caller opens and closes the enclosing object.
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }

  /**
   * Delegates to toJson and gives the same output.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAUSLoanAppBorrowersQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
