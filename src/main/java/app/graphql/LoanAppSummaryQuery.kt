/*
 * Describes the loanAppSummary GraphQL query for the Apollo runtime. It takes one loan application
 * guid and supplies the query text, operation id and name, while two adapters write the variables
 * and parse the response. The parsed Data holds an optional loan_app_task with its section list
 * and status flags.
 */
package app.graphql

import app.graphql.adapter.LoanAppSummaryResponseAdapter
import app.graphql.adapter.LoanAppSummaryVariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanAppSummaryQuery(
  val guid: String,
) : Query<LoanAppSummaryQuery.Data> {
  /**
   * obj() wraps the response adapter so it also reads the enclosing JSON object. Every field from
   * Data downward is nullable, so a null loan_app_task or section list still parses.
   */
  override fun adapter(): Adapter<Data> = LoanAppSummaryResponseAdapter.obj()

  override fun document(): String = QUERY_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this query so the adapter can write guid, the only variable, as the ID! value.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanAppSummaryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val loan_app_task: Loan_app_task?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Loan_app_task(
    val section_details: List<Section_detail>?,
    val section_text: String?,
    val time_text: String?,
    val no_loan_app: Boolean?,
    val loan_app_not_started: Boolean?,
  )

  data class Section_detail(
    val name: String?,
    val completed: Boolean?,
    val current_section: Boolean?,
  )

  companion object Query {
    const val OPERATION_ID: String =
        "25c4c48a7bfc50ab7bf42cff4139d579801da44422ecbf839eb22b00ba667f92"

    /**
     * ${'$'} puts a literal dollar sign into the string, so the sent text reads $guid rather than
     * being treated as a Kotlin template.
     */
    val QUERY_DOCUMENT: String =
        "query loanAppSummary(${'$'}guid: ID!) { loan_app_task(guid: ${'$'}guid) { section_details { name completed current_section } section_text time_text no_loan_app loan_app_not_started } }"

    val OPERATION_NAME: String = "loanAppSummary"
  }
}
