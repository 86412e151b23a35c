/*
 * Builds the request for a GraphQL mutation that asks the server to fetch new automated
 * underwriting findings for one loan and one ausType, and maps the reply into nested data classes.
 * The Apollo runtime writes loanGuid and ausType through serializeVariables, sends the text from
 * document(), and reads the JSON reply back into Data through the response adapter. Every level of
 * the reply is nullable, so callers must check fetch_new_findings, then aus_findings and errors,
 * before reading the summary.
 */
package app.graphql

import app.dashboard.fragment.RecommendationModel
import app.graphql.adapter.AusFetchNewFindingsSummaryForLoanMutationResponseAdapter
import app.graphql.adapter.AusFetchNewFindingsSummaryForLoanMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.AusActionableError
import lending.AutomatedUnderwritingSystem

data class AusFetchNewFindingsSummaryForLoanMutation(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystem,
) : Mutation<AusFetchNewFindingsSummaryForLoanMutation.Data> {
  data class Data(
    val fetch_new_findings: Fetch_new_findings?,
  ) : Mutation.Data
  data class Fetch_new_findings(
    val aus_findings: Aus_findings?,
    val errors: List<Error>?,
  )
  /**
   * __typename is read from the same object as the spread fragment, and the fragment's fields are
   * parsed into ausFindingsSummaryType.
   */
  data class Aus_findings(
    val __typename: String,
    val ausFindingsSummaryType: RecommendationModel,
  )
  data class Error(
    val message: String?,
    val type: AusActionableError?,
  )
  companion object {
    /**
     * The fragment definition comes after the operation, so the server receives one complete text.
     * Field names here must stay in step with the response adapter.
     */
    fun document(): String =
        "mutation ausFetchNewFindingsSummaryForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: ${'$'}loanGuid, aus_type: ${'$'}ausType) { aus_findings { __typename ...AusFindingsSummaryType } errors { message type } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"
  }
  override fun id(): String = "8b975e8df918320f257ae97ff0c558c761204f466676d8da4f1b77069ba63d1b"
  override fun document(): String = Companion.document()
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "ausFetchNewFindingsSummaryForLoan"
  override fun adapter(): Adapter<AusFetchNewFindingsSummaryForLoanMutation.Data> =
      AusFetchNewFindingsSummaryForLoanMutationResponseAdapter.obj()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      AusFetchNewFindingsSummaryForLoanMutationVariablesAdapter.serializeVariables(writer,
      customScalarAdapters, this)
}
