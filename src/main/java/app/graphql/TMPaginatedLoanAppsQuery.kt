package app.graphql

import app.dashboard.fragment.PaginatedLoanAppFragment
import app.dashboard.fragment.PageInfoDetails
import app.graphql.adapter.TMPaginatedLoanAppsQueryAdapter
import app.graphql.adapter.TMPaginatedLoanAppsQuerySerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.FilterUserLoanAppType

/**
 * Paginated query for the team member's loan apps
 *
 * @param search text to search for
 * @param pageSize page size to paginate
 * @param after cursor after which to fetch
 * @param filters filters to apply
 * @param order order of the returned loan apps
 * @param searchFields fields to search
 */
data class TMPaginatedLoanAppsQuery(
    val search: Optional<String?>,
    val pageSize: Optional<Int?>,
    val after: Optional<String?>,
    val filters: Optional<FilterUserLoanAppType?>,
    val order: Optional<String?>,
    val searchFields: Optional<List<String>?>
) : Query<TMPaginatedLoanAppsQuery.Data> {
  /**
   * Persisted-query identifier tied to DOCUMENT. It must change whenever the document text does.
   */
  override fun id(): String = "be6015b7539a8dd67ae6eafdcac3e20ed671e17984da07afef1fd20812598a3d"

  /**
   * Matches "query TMPaginatedLoanApps" in DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "TMPaginatedLoanApps"

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = TMPaginatedLoanAppsQuerySerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = TMPaginatedLoanAppsQueryAdapter.obj()

  /**
   * @param pageInfo page information for fetching more records
   * @param nodes fetched loan applications
   */
  data class UserLoanApps(
      val pageInfo: PageInfo,
      val nodes: List<Node?>?
  ) {
    // Both the nodes list and each of its entries may be null, so callers must handle both levels.
    override fun toString(): String = "User_loan_apps(pageInfo=$pageInfo, nodes=$nodes)"
  }

  /**
   * @param userLoanApps list of loan applications
   */
  data class TeamMember(
      val userLoanApps: UserLoanApps?
  ) {
    override fun toString(): String = "Team_member(user_loan_apps=$userLoanApps)"
  }

  /**
   * @param teamMember Team member details and applications
   */
  data class Data(
      val teamMember: TeamMember?
  ) : Query.Data {
    /**
     * teamMember and its userLoanApps are both nullable, so a response can carry no page at all.
     */
    override fun toString(): String = "Data(team_member=$teamMember)"
  }

  /**
   * @param __typename Type name
   * @param pageInfoDetails paging details
   */
  data class PageInfo(
      val __typename: String,
      val pageInfoDetails: PageInfoDetails
  )

  /**
   * @param paginatedLoanAppFragment a loan application's details
   */
  data class Node(
      val __typename: String,
      val paginatedLoanAppFragment: PaginatedLoanAppFragment
  )

  companion object {
      /**
       * Kotlin names are remapped here: pageSize is sent as "first" and searchFields as
       * "search_fields". Every variable is nullable, so each property is Optional, and Absent ones
       * are not sent. To fetch the next page, pass pageInfo's endCursor as "after" while
       * hasNextPage is true. LoanAppStatusFragment must stay because PaginatedLoanAppFragment
       * spreads it.
       */
      val DOCUMENT: String
          get() = "query TMPaginatedLoanApps(\$search: String, \$pageSize: Int, \$after: String, \$filters: FilterUserLoanAppType, \$order: String, \$searchFields: [String!]) { team_member { user_loan_apps(search: \$search, first: \$pageSize, after: \$after, filters: \$filters, order: \$order, search_fields: \$searchFields) { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PaginatedLoanAppFragment } } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanAppStatusFragment on UserLoanAppStatus { rejected submitted started }  fragment PaginatedLoanAppFragment on UserLoanApp { id guid app_user { name } borrower { full_name } submitted_at pending_voa_orders needing_report_approval_voa_orders status { __typename ...LoanAppStatusFragment } }"
  }

  override fun toString(): String =
      "TMPaginatedLoanAppsQuery(search=$search, pageSize=$pageSize, after=$after, filters=$filters, order=$order, searchFields=$searchFields)"
}
