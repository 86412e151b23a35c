package app.graphql.adapter

import app.graphql.GetLoanAppSylaVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of GetLoanAppSylaVioQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetLoanAppSylaVioQueryVariablesAdapter : Adapter<GetLoanAppSylaVioQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoanAppSylaVioQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoanAppSylaVioQuery) {
    writer.name("loanAppGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }
}
