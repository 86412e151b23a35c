/*
 * Describes the GraphQL query that loads contact details for the borrower and co-borrower of one
 * loan application, found by loanAppGuid. Both selections spread VOIELoanAppBorrowerFragment, so
 * Borrower and Co_borrower each pair __typename with one parsed fragment. Responses are read
 * through UserLoanAppAdapter into Data. Data and its nested classes add camelCase getters that
 * return their snake_case properties unchanged.
 */
package app.graphql

import app.dashboard.fragment.VOIELoanAppBorrowerFragment
import app.graphql.adapter.GetVoieLoanAppDetailsQueryVariablesAdapter
import app.graphql.adapter.UserLoanAppAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetVOIELoanAppDetailsQuery(
    val loanAppGuid: String,
) : Query<GetVOIELoanAppDetailsQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The variables adapter writes loanAppGuid as the $loanAppGuid variable.
        GetVoieLoanAppDetailsQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // Response parsing goes through UserLoanAppAdapter, which must return this query's Data
        // type.
        return UserLoanAppAdapter.obj()
    }

    override fun document(): String = queryText

    override fun id(): String = "52dff56c81ae869bc19e73c829186e79668c31e893a1171cc3533748958e212f"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getVOIELoanAppDetails"

    companion object {
        /**
         * The fragment definition follows the operation in the same text, so the server can
         * resolve both spreads. The fragment selects the names, the email and three phone fields.
         */
        val queryText: String
            get() = "query getVOIELoanAppDetails(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { borrower { __typename ...VOIELoanAppBorrowerFragment } co_borrower { __typename ...VOIELoanAppBorrowerFragment } } }  fragment VOIELoanAppBorrowerFragment on UserLoanAppBorrower { first_name last_name email home_phone cell_phone work_phone }"
    }

    data class Data(
        val user_loan_app: app.graphql.GetVOIELoanAppDetailsQuery.User_loan_app?,
    ) : Query.Data {
        /**
         * Getters declared in the class body are not constructor properties, so equals, hashCode,
         * copy and toString ignore them.
         */
        val userLoanApp: User_loan_app? get() = user_loan_app
    }

    /**
     * borrower is non-null, while co_borrower may be null when an application has no co-borrower.
     */
    data class User_loan_app(
        val borrower: Borrower,
        val co_borrower: Co_borrower?,
    ) {
        val coBorrower: Co_borrower? get() = co_borrower
    }

    data class Borrower(
        val __typename: String,
        val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment,
    ) {
        val borrowerFragment: VOIELoanAppBorrowerFragment get() = vOIELoanAppBorrowerFragment
    }

    /**
     * Co_borrower has the same shape as Borrower, but the two are separate types, so one cannot be
     * passed where the other is expected.
     */
    data class Co_borrower(
        val __typename: String,
        val vOIELoanAppBorrowerFragment: VOIELoanAppBorrowerFragment,
    ) {
        val borrowerFragment: VOIELoanAppBorrowerFragment get() = vOIELoanAppBorrowerFragment
    }
}
