/*
 * Writes the single required loanAppGuid argument of LoanDocFoldersForLoanAppQuery as a JSON
 * name/value pair. fromJson always throws, so this adapter only serializes.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LoanAppGuidInputAdapter: Adapter<LoanDocFoldersForLoanAppQuery> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery {
      error("Input type used in output position")
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
   LoanDocFoldersForLoanAppQuery) {
      writer.name("loanAppGuid")
      // StringAdapter takes a non-null String, so this key always carries a string value and never
      // JSON null.
      StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)

   }

}
