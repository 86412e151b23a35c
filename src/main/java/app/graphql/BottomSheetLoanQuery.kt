/*
 * Describes one GraphQL query that loads three things for a single loan guid: the loan's
 * bottom-sheet fields, its credit state and its latest finding. It is shaped for the Apollo
 * runtime, which reads id(), name() and document() to build the request. The runtime calls
 * serializeVariables to write guid through the variables adapter. It then uses adapter() to turn
 * the response JSON into Data, with its nested Loan, CreditState and LatestFinding. The same guid
 * variable feeds all three root fields.
 */
package app.graphql

import app.graphql.adapter.BottomSheetLoanQuery_ResponseAdapter
import app.graphql.adapter.BottomSheetLoanQuery_VariablesAdapter
import app.dashboard.fragment.BottomSheetLoanFragment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.CreditState as CreditStatus
import java.util.Date

/**
 * guid has no default, so callers must choose what to send. Optional.Absent leaves $guid out of
 * the variables, while Optional.Present(null) sends an explicit null. The document declares $guid
 * as a nullable ID, so both forms are valid.
 */
data class BottomSheetLoanQuery(
  val guid: Optional<String?>,
) : Query<BottomSheetLoanQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, which Apollo uses to identify this operation, for example when
   * it sends a persisted query instead of the full document.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Roots the response at a field named data of type Query, which is where Apollo's normalized
   * cache starts when it reads or writes this result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Delegates to the variables adapter and passes this instance, so the adapter can read guid.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BottomSheetLoanQuery_VariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  // Default-argument call: mask 1 leaves the second parameter at its default.
  override fun adapter(): Adapter<Data> = BottomSheetLoanQuery_ResponseAdapter.obj()

  /**
   * loan and latestFinding may be null when the server returns none. creditState is non-null, so a
   * response without it cannot be represented as Data.
   */
  data class Data(
    val loan: Loan?,
    val creditState: CreditState,
    val latestFinding: LatestFinding?,
  ) : Query.Data

  /**
   * Holds the loan's __typename alongside BottomSheetLoanFragment, whose fields are read from the
   * same loan object in the response.
   */
  data class Loan(
    val __typename: String,
    val bottomSheetLoanFragment: BottomSheetLoanFragment,
  )

  /**
   * The enum is imported as CreditStatus because its own name, CreditState, would clash with this
   * nested class.
   */
  data class CreditState(
    val state: CreditStatus,
  )

  /**
   * submissionAt is a java.util.Date rather than a JSON primitive, so reading it depends on a Date
   * adapter being available through the custom scalar adapters.
   */
  data class LatestFinding(
    val submissionAt: Date,
  )

  companion object {
    const val OPERATION_ID: String = "e0c71db88be11e195da3f01a39acc84e800e9de8ef59854c866689fe4bdd9ba1"

    /**
     * Rebuilt by a getter on each access. The string holds the query followed by every fragment it
     * reaches, directly or through BottomSheetLoanFragment, because a GraphQL document must define
     * each fragment it spreads. Each \$ escapes a dollar sign so Kotlin does not read $guid as a
     * string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query BottomSheetLoan(\$guid: ID) { loan(guid: \$guid) { __typename ...BottomSheetLoanFragment } creditState(loanGuid: \$guid) { state } latestFinding(loanGuid: \$guid) { submissionAt } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment CreditReportBottomSheetFragment on CreditReport { id updated_at }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }  fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest { form_type button_label }  fragment BottomSheetLoanFragment on Loan { id guid loan_app_guid active allow_loan_app_access loan_amount loan_program created_at updated_at loan_number has_disclosure_packages has_credit_reports allow_credit_order allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders allow_prequal allow_pre_approval can_request_du_findings can_view_du_findings allow_request_loan_info_access partner_can_view_doc_status_section partner_can_view_milestones dynamic_letters_enabled partner_loan_task_count { complete total } rate_lock_enabled rate_locked rate_expiration_time ob_loan { __typename ...OBLoanFragment } credit_reports { __typename ...CreditReportBottomSheetFragment } borrower { app_user { __typename ...LoanAppUserFragment } } borrower_pairs { __typename ...BorrowerPairFragment } appraisals { appraisal_histories { nodes { servicer_read } } } loan_milestones { __typename ...LoanMilestoneFragment } loan_doc_folders { __typename ...LoanDocFolderFragment } allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } }"

    /**
     * Must match the name written after query in OPERATION_DOCUMENT; name() returns it.
     */
    const val OPERATION_NAME: String = "BottomSheetLoan"
  }
}
