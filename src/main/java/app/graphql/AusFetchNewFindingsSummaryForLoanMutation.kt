package app.graphql

import app.dashboard.fragment.RecommendationModel
import app.graphql.adapter.AusFetchNewFindingsSummaryForLoanMutationResponseAdapter
import app.graphql.adapter.AusFetchNewFindingsSummaryForLoanMutationVariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.o_2
import l7.g_2
import lending.AusActionableError
import lending.AutomatedUnderwritingSystem

/**
 * ausType is typed AutomatedUnderwritingSystem here, while document() declares the variable as
 * AutomatedUnderwritingSystemType!. Both variables are required.
 */
data class AusFetchNewFindingsSummaryForLoanMutation(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystem,
) : a0_2<AusFetchNewFindingsSummaryForLoanMutation.Data> {
  data class Data(
    val fetch_new_findings: Fetch_new_findings?,
  ) : d0_2.a_2
  /**
   * aus_findings and errors are both nullable, and each Error's message and type are nullable too,
   * so a result can carry findings, errors, both or neither.
   */
  data class Fetch_new_findings(
    val aus_findings: Aus_findings?,
    val errors: List<Error>?,
  )
  /**
   * The property is named after the AusFindingsSummaryType fragment in document(), though its type
   * is RecommendationModel.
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
    fun document(): String =
        "mutation ausFetchNewFindingsSummaryForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: ${'$'}loanGuid, aus_type: ${'$'}ausType) { aus_findings { __typename ...AusFindingsSummaryType } errors { message type } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"
  }
  override fun id(): String = "8b975e8df918320f257ae97ff0c558c761204f466676d8da4f1b77069ba63d1b"
  override fun c(): String = document()
  override fun name(): String = "ausFetchNewFindingsSummaryForLoan"
  override fun b(): b_2<AusFetchNewFindingsSummaryForLoanMutation.Data> =
      d_2.d(AusFetchNewFindingsSummaryForLoanMutationResponseAdapter)
  override fun a(writer: g_2, customScalarAdapters: o_2): Unit =
      AusFetchNewFindingsSummaryForLoanMutationVariablesAdapter.serializeVariables(writer,
      customScalarAdapters, this)
}
