/*
 * Converts the Data of GetPartnersThroughLoanQuery to and from JSON. Data holds one nullable loan
 * object whose fields LoanObjectAdapter handles. obj() adds the object braces around that adapter,
 * and nullable() lets a JSON null stand for no loan.
 */
package app.graphql.adapter

import graphql.GetPartnersThroughLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object LoanDataAdapter: Adapter<GetPartnersThroughLoanQuery.Data> {
   private val FIELDS = listOf("loan")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersThroughLoanQuery.Data {
      var loan: GetPartnersThroughLoanQuery.Loan? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            // A JSON null and a missing loan key both leave loan null, and Data is built either
            // way.
            0 -> loan = LoanObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      return GetPartnersThroughLoanQuery.Data(
            loan = loan,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersThroughLoanQuery.Data) {
      writer.name("loan")
      // The loan key is always written, as JSON null when value.loan is null.
      LoanObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)

   }

}
