/*
 * Defines a GraphQL query returning the current user's active loans and unlinked loan apps. The
 * only variable, display, is written by the variables adapter. adapter() parses the reply into
 * Data → User → App_user, whose Loan and LoanApp entries wrap the LoanFragment and LoanAppFragment
 * fields. Document, id and name are companion constants.
 */
package app.graphql

import app.graphql.adapter.LoansAndLoanAppsQuery_ResponseAdapter
import app.graphql.adapter.LoansAndLoanAppsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * This query is used to get the list of loans and loan apps in one request.
 */
data class LoansAndLoanAppsQuery(
    val display: Optional<Boolean?>
) : com.apollographql.apollo3.api.Query<LoansAndLoanAppsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    /**
     * display has no default in the constructor, so callers pass Optional.Absent or a present
     * value, which may be null. The document gives `$display` a default of null, and its value
     * goes into the loans filter next to a fixed active: true.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoansAndLoanAppsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = LoansAndLoanAppsQuery_ResponseAdapter.obj()

    data class Data(
        val user: User?
    ) : Query.Data

    data class User(
        val app_user: App_user?
    )

    /**
     * Both lists and each of their elements are nullable, so an empty account and a missing field
     * must be told apart by null versus an empty list.
     */
    data class App_user(
        val loans: List<Loan?>?,
        val loanApps: List<LoanApp?>?
    )

    /**
     * loanFragment holds the fields selected by the LoanFragment fragment on Loan, paired with the
     * __typename requested beside it.
     */
    data class Loan(
        val __typename: String,
        val loanFragment: app.dashboard.fragment.LoanDetailInfo
    )

    /**
     * loanAppFragment holds the fields selected by the LoanAppFragment fragment on UserLoanApp.
     */
    data class LoanApp(
        val __typename: String,
        val loanAppFragment: app.dashboard.fragment.LoanSummary
    )

    companion object {
        const val OPERATION_ID = "b4f154041d107bfda5ac1ee8d249566ac425dbed6682599d2dfeeb705a83c173"

        /**
         * loanApps is an alias for unlinked_user_loan_apps, ordered by created_at ascending, which
         * is why the Kotlin field is named loanApps.
         */
        val OPERATION_DOCUMENT: String
            get() = "query loansAndLoanApps(\$display: Boolean = null ) { user { app_user { loans(filters: { active: true display: \$display } ) { __typename ...LoanFragment } loanApps: unlinked_user_loan_apps(order: \"created_at ASC\") { __typename ...LoanAppFragment } } } }  fragment LoanFragment on Loan { id created_at loan_app_guid loan_guid loan_number loan_amount has_disclosure_packages disclosure_alert_count loan_property { street } }  fragment LoanAppFragment on UserLoanApp { id guid created_at_index created_at embedded_url submitted }"

        const val OPERATION_NAME: String = "loansAndLoanApps"
    }
}
