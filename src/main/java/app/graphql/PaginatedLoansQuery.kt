package app.graphql

import adapter.PaginatedLoansQueryDataAdapter
import adapter.PaginatedLoansQueryVariablesAdapter
import fragment.PaginatedLoanSnapshotFragment
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * Every variable defaults to f0_2.a_2.b, so callers name only the arguments they set.
 */
data class PaginatedLoansQuery(
    val servicerProfileID: f0_2<String?> = f0_2.a_2.b,
    val filters: f0_2<FilterLoanType?> = f0_2.a_2.b,
    val order: f0_2<String?> = f0_2.a_2.b,
    val search: f0_2<String?> = f0_2.a_2.b,
    val searchFields: f0_2<List<String>?> = f0_2.a_2.b,
    val after: f0_2<String?> = f0_2.a_2.b,
    val first: f0_2<Int?> = f0_2.a_2.b
) : i0_2<PaginatedLoansQuery.Data> {
  override fun name(): String = "paginatedLoans"

  /**
   * This id is a fixed string, not computed from OPERATION_DOCUMENT, so editing the document
   * leaves it unchanged.
   */
  override fun id(): String = "223386cb19b152ee7c87219b36e1eee82bbe93c4eb6a07c7692e8f501f5c2fb3"

  override fun c(): String = OPERATION_DOCUMENT

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    PaginatedLoansQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(PaginatedLoansQueryDataAdapter, false)

  data class Data(
    val loans: Loans?
  ) : d0_2.a_2

  /**
   * nodes may be null, but filteredTotal and pageInfo never are.
   */
  data class Loans(
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>?
  )

  /**
   * Pass endCursor back as after to get the next page while hasNextPage is true. endCursor may be
   * null.
   */
  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean
  )

  /**
   * __typename is kept beside the fragment because the document selects it before the spread.
   */
  data class Node(
    val __typename: String,
    val paginatedLoanSnapshotFragment: PaginatedLoanSnapshotFragment
  )

  companion object {
    /**
     * The document must define every fragment reached from PaginatedLoanSnapshotFragment,
     * including nested ones such as LoanBorrowerFragment inside BorrowerPairFragment, because
     * GraphQL rejects an undefined spread. searchFields is [String!], so the list may be null but
     * its items may not.
     */
    val OPERATION_DOCUMENT: String
      get() = "query paginatedLoans(${'$'}servicerProfileID: ID, ${'$'}filters: FilterLoanType, ${'$'}order: String, ${'$'}search: String, ${'$'}searchFields: [String!], ${'$'}after: String, ${'$'}first: Int) { loans(servicer_profile_id: ${'$'}servicerProfileID, filters: ${'$'}filters, order: ${'$'}order, search: ${'$'}search, search_fields: ${'$'}searchFields, after: ${'$'}after, first: ${'$'}first) { filteredTotal pageInfo { endCursor hasNextPage } nodes { __typename ...PaginatedLoanSnapshotFragment } } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment PaginatedLoanSnapshotFragment on Loan { id guid loan_amount created_at updated_at active is_last_completed_milestone_visible loan_milestones { __typename ...LoanMilestoneFragment } borrower_pairs { __typename ...BorrowerPairFragment } rate_locked rate_lock_enabled rate_lock_color ob_loan { __typename ...OBLoanFragment } appraisals { appraisal_histories { nodes { servicer_read } } } disclosure_alert_count pending_voa_orders needing_report_approval_voa_orders partner_can_view_doc_status_section partner_can_view_milestones partner_loan_task_count { complete total } }"
  }
}
