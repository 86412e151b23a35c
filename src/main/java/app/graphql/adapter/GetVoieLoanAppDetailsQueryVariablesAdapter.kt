package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetVOIELoanAppDetailsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetVoieLoanAppDetailsQueryVariablesAdapter : Adapter<GetVOIELoanAppDetailsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
