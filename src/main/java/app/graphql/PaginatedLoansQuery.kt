/*
 * Defines a GraphQL query that returns one page of loans, chosen by optional servicer profile,
 * filters, order, search text, search fields and a cursor window set by after and first. The
 * runtime takes the text from document() and writes the supplied variables through
 * serializeVariables. It parses the reply with adapter() into Loans, which holds a count, a
 * PageInfo with endCursor and hasNextPage, and nodes. Each node carries its __typename beside the
 * data of PaginatedLoanSnapshotFragment. Under the connection convention the query follows, the
 * endCursor of one page is the value to pass as after to get the next page, for as long as
 * hasNextPage is true.
 */
package app.graphql

import app.graphql.adapter.PaginatedLoansQueryDataAdapter
import app.graphql.adapter.PaginatedLoansQueryVariablesAdapter
import app.dashboard.fragment.PaginatedLoanSnapshotFragment
import lending.FilterLoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent, so callers name only the arguments they set.
 */
data class PaginatedLoansQuery(
    val servicerProfileID: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterLoanType?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val search: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val first: Optional<Int?> = Optional.Absent
) : Query<PaginatedLoansQuery.Data> {
  /**
   * The root is the "data" object of type Query, and the loans field inside it is read as
   * Data.loans.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "paginatedLoans"

  override fun id(): String = "223386cb19b152ee7c87219b36e1eee82bbe93c4eb6a07c7692e8f501f5c2fb3"

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only the variables the caller set matter here, because the ones left as Optional.Absent are
    // up to the variables adapter to leave out.
    PaginatedLoansQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PaginatedLoansQueryDataAdapter.obj()

  data class Data(
    val loans: Loans?
  ) : Query.Data

  /**
   * filteredTotal and pageInfo are non-null, but nodes is nullable, so a page can arrive without
   * any node list.
   */
  data class Loans(
    val filteredTotal: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>?
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean
  )

  /**
   * The node's own fields are only __typename, and everything else is read from the same JSON
   * object into the fragment class.
   */
  data class Node(
    val __typename: String,
    val paginatedLoanSnapshotFragment: PaginatedLoanSnapshotFragment
  )

  companion object {
    /**
     * GraphQL needs every fragment spread to be defined in the same document, so the definitions
     * follow the operation. PaginatedLoanSnapshotFragment spreads LoanMilestoneFragment,
     * BorrowerPairFragment and OBLoanFragment. BorrowerPairFragment pulls in LoanBorrowerFragment,
     * which pulls in LoanAppUserFragment, which in turn uses LoanMilestoneFragment and
     * LoanPropertyFragment. Dropping any of these definitions leaves a spread unresolved. The
     * variable type [String!] means that searchFields may be null as a list, but none of its
     * elements may be null, which matches List<String>? here.
     */
    val OPERATION_DOCUMENT: String
      get() = "query paginatedLoans(${'$'}servicerProfileID: ID, ${'$'}filters: FilterLoanType, ${'$'}order: String, ${'$'}search: String, ${'$'}searchFields: [String!], ${'$'}after: String, ${'$'}first: Int) { loans(servicer_profile_id: ${'$'}servicerProfileID, filters: ${'$'}filters, order: ${'$'}order, search: ${'$'}search, search_fields: ${'$'}searchFields, after: ${'$'}after, first: ${'$'}first) { filteredTotal pageInfo { endCursor hasNextPage } nodes { __typename ...PaginatedLoanSnapshotFragment } } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment PaginatedLoanSnapshotFragment on Loan { id guid loan_amount created_at updated_at active is_last_completed_milestone_visible loan_milestones { __typename ...LoanMilestoneFragment } borrower_pairs { __typename ...BorrowerPairFragment } rate_locked rate_lock_enabled rate_lock_color ob_loan { __typename ...OBLoanFragment } appraisals { appraisal_histories { nodes { servicer_read } } } disclosure_alert_count pending_voa_orders needing_report_approval_voa_orders partner_can_view_doc_status_section partner_can_view_milestones partner_loan_task_count { complete total } }"
  }
}
