/*
 * Describes a GraphQL query that counts a team member's loan applications that match optional
 * search, filter, order and paging inputs. Only filteredTotal is requested, so the reply carries a
 * single count and no application rows. Data is nested as team_member, then user_loan_apps, then
 * the count.
 */
package app.graphql

import app.graphql.adapter.TmTotalLoanAppsDataAdapter
import app.graphql.adapter.TmTotalLoanAppsQueryAdapter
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
 * Every variable defaults to Optional.Absent, so TMTotalLoanAppsQuery() with no arguments is
 * valid. TMTotalLoanAppsQuery(search = Optional.Present("abc")) sets only search.
 */
data class TMTotalLoanAppsQuery(
    val search: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterUserLoanAppType?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent
) : Query<TMTotalLoanAppsQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TmTotalLoanAppsQueryAdapter.toJson(writer, customScalarAdapters, this)
  }


  override fun adapter(): Adapter<Data> = TmTotalLoanAppsDataAdapter.obj()

  override fun document(): String = TMTotalLoanAppsQuery.document()

  override fun id(): String = "476032c1690b8889e5d3158c5e0aa597cef04420159b4eab83ffb47c0bb71c5a"


  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "TMTotalLoanApps"


  /**
   * filteredTotal is a non-null Int, but team_member and user_loan_apps above it are nullable.
   */
  data class User_loan_apps(
    val filteredTotal: Int
  )

  data class Team_member(
    val user_loan_apps: User_loan_apps?
  )

  data class Data(
    val team_member: Team_member?
  ) : Query.Data

  companion object {
    /**
     * pageSize is passed as first and searchFields as search_fields. $searchFields is [String!],
     * so the list may be null but its entries may not, which matches List<String>?.
     */
    fun document(): String = "query TMTotalLoanApps(\$search: String, \$pageSize: Int, \$after: String, \$filters: FilterUserLoanAppType, \$order: String, \$searchFields: [String!]) { team_member { user_loan_apps(search: \$search, first: \$pageSize, after: \$after, filters: \$filters, order: \$order, search_fields: \$searchFields) { filteredTotal } } }"
  }
}
