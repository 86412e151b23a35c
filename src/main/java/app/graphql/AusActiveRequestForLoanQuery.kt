/*
 * Builds a GraphQL query that asks for the guid of the active AUS request tied to one loan. Apollo
 * takes the query text from Document, writes loanGuid through the variables adapter and parses the
 * JSON reply into Data through the response adapter.
 */
package app.graphql

import app.graphql.adapter.AusActiveRequestForLoanResponseAdapter
import app.graphql.adapter.AusActiveRequestForLoanVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AusActiveRequestForLoanQuery(val loanGuid: String) : Query<AusActiveRequestForLoanQuery.Data> {
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "ausActiveRequestForLoan"

  /**
   * Returns the same fixed identifier for every instance, whatever loanGuid holds.
   */
  override fun id(): String = "b82e1fb7bc7282f534627ba48f348399b36d91efff00b7dd06191ec5e394db25"

  override fun adapter(): Adapter<Data> = AusActiveRequestForLoanResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AusActiveRequestForLoanVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  companion object Document {
    val text: String
      get() = """query ausActiveRequestForLoan(${'$'}loanGuid: ID!) { ausActiveRequestQuery(loanGuid: ${'$'}loanGuid) { guid } }"""
  }

  /**
   * ausActiveRequestQuery is null when the server returns no active request, and guid can also be
   * null inside it, so callers must check both levels.
   */
  data class Data(
    val ausActiveRequestQuery: AusActiveRequestForLoanQuery.AusActiveRequestQuery?
  ) : Query.Data

  data class AusActiveRequestQuery(
    val guid: String?
  )
}
