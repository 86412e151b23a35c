/*
 * Describes a GraphQL query that pages through a servicer profile's user loan apps. It takes
 * search text, page size, a cursor, filters, an order and search fields as optional variables.
 * serializeVariables hands the instance to the variables adapter to write those values. adapter()
 * parses the response into Data, where pageInfo carries the paging details and each node carries a
 * loan app fragment. Each variable maps onto an argument of user_loan_apps in the document, with
 * pageSize passed as first and searchFields as search_fields.
 */
package app.graphql

import app.dashboard.fragment.PageInfoDetails
import app.dashboard.fragment.PaginatedLoanAppFragment
import app.graphql.adapter.LoanAppsPaginatedQueryDataAdapter
import app.graphql.adapter.LoanAppsPaginatedQuery_VariablesAdapter
import lending.FilterUserLoanAppType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each parameter is an Apollo Optional, so the variables adapter can tell an Absent value apart
 * from a Present null.
 */
class LoanAppsPaginatedQuery(
  public val search: Optional<String?>,
  public val pageSize: Optional<Int?>,
  public val after: Optional<String?>,
  public val filters: Optional<FilterUserLoanAppType?>,
  public val order: Optional<String?>,
  public val searchFields: Optional<List<String>?>
) : Query<LoanAppsPaginatedQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LoanAppsPaginatedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LoanAppsPaginatedQueryDataAdapter.obj()

  /**
   * Equality covers all six variables, so two instances built from the same arguments compare
   * equal.
   */
  override fun equals(other: Any?): Boolean = this === other || other is LoanAppsPaginatedQuery &&
      search == other.search && pageSize == other.pageSize && after == other.after && filters ==
      other.filters && order == other.order && searchFields == other.searchFields

  /**
   * Folds each variable in declaration order with the factor 31, over the same fields equals
   * compares, so instances that are equal there also hash alike.
   */
  override fun hashCode(): Int {
    var result = search.hashCode()
    result = 31 * result + pageSize.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + filters.hashCode()
    result = 31 * result + order.hashCode()
    result = 31 * result + searchFields.hashCode()
    return result
  }

  override fun toString(): String =
      "LOPaginatedLoanAppsQuery(search=$search, pageSize=$pageSize, after=$after, " +
      "filters=$filters, order=$order, searchFields=$searchFields)"

  data class Data(
    val servicer_profile: Servicer_profile?
  ) : Query.Data

  data class Servicer_profile(
    val user_loan_apps: User_loan_apps?
  )

  /**
   * pageInfo is non-null, while nodes may be null. The document uses cursor arguments (first,
   * after), and the endCursor selected through PageInfoDetails is the kind of value the after
   * variable takes.
   */
  data class User_loan_apps(
    val pageInfo: PageInfo,
    val nodes: List<Node>?
  )

  data class PageInfo(
    val __typename: String,
    val pageInfoDetails: PageInfoDetails
  )

  /**
   * Each node keeps __typename beside the fragment data, matching the __typename
   * ...PaginatedLoanAppFragment selection in the document.
   */
  data class Node(
    val __typename: String,
    val paginatedLoanAppFragment: PaginatedLoanAppFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "135c3d22cde8d684b1574c29525c57a806c58574fc0d62f6a4b3f5f8ddea69f1"

    val OPERATION_DOCUMENT: String =
        "query LOPaginatedLoanApps(\$search: String, \$pageSize: Int, \$after: String, \$filters: FilterUserLoanAppType, \$order: String, \$searchFields: [String!]) { servicer_profile { user_loan_apps(search: \$search, first: \$pageSize, after: \$after, filters: \$filters, order: \$order, search_fields: \$searchFields) { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PaginatedLoanAppFragment } } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanAppStatusFragment on UserLoanAppStatus { rejected submitted started }  fragment PaginatedLoanAppFragment on UserLoanApp { id guid app_user { name } borrower { full_name } submitted_at pending_voa_orders needing_report_approval_voa_orders status { __typename ...LoanAppStatusFragment } }"

    val OPERATION_NAME: String = "LOPaginatedLoanApps"
  }
}
