/*
 * Describes a GraphQL query that fetches one app user's active loans and unlinked loan
 * applications by guid. The Apollo runtime calls serializeVariables to write appUserGuid and sends
 * document(). It then parses the reply through adapter() into the nested Data, App_user, Loan and
 * LoanApp classes.
 */
package app.graphql

import app.dashboard.fragment.LoanDetailInfo
import app.dashboard.fragment.LoanSummary
import app.graphql.adapter.AppUserLoansAndAppsDataAdapter
import app.graphql.adapter.AppUserLoansAndAppsQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid fills the non-null $appUserGuid ID! variable, so it is required and has no default.
 */
data class AppUserLoansAndAppsQuery(
    val appUserGuid: String
) : Query<AppUserLoansAndAppsQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AppUserLoansAndAppsQueryAdapter.toJson(writer, customScalarAdapters, this)
  }


  override fun adapter(): Adapter<Data> = AppUserLoansAndAppsDataAdapter.obj()

  override fun document(): String = AppUserLoansAndAppsQuery.document()

  /**
   * Constant identifier; editing the document string does not change it.
   */
  override fun id(): String = "48ed4d0003fd8a23d69cce9aeca60a1408781d5989f4169593f6edefd87d5a6f"


  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Must stay equal to the operation name written in the document string.
   */
  override fun name(): String = "appUserLoansAndApps"


  data class Loan(
    val __typename: String,
    val loanFragment: LoanDetailInfo
  )

  data class LoanApp(
    val __typename: String,
    val loanAppFragment: LoanSummary
  )

  /**
   * Both lists and each of their elements may be null, so callers check every level before reading
   * a fragment.
   */
  data class App_user(
    val loans: List<Loan?>?,
    val loanApps: List<LoanApp?>?
  )

  data class Data(
    val app_user: App_user?
  ) : Query.Data

  companion object {
    /**
     * loans is filtered on the server to active, displayed loans. loanApps is an alias for
     * unlinked_user_loan_apps, sorted by created_at ascending. Each item also requests __typename
     * next to its fragment fields.
     */
    fun document(): String = "query appUserLoansAndApps(\$appUserGuid: ID!) { app_user(guid: \$appUserGuid) { loans(filters: { active: true display: true } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"
  }
}
