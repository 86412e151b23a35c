/*
 * Describes a GraphQL query that loads one user loan app by guid as an Apollo Query. Its fields
 * come from the LoanAppSylaVio fragment class. The variables adapter writes loanAppGuid, and the
 * response adapter, wrapped with obj(), builds Data and then User_loan_app, which holds __typename
 * and the parsed fragment.
 */
package app.graphql

import app.dashboard.fragment.LoanAppSylaVio
import app.graphql.adapter.GetLoanAppSylaVioQueryResponseAdapter
import app.graphql.adapter.GetLoanAppSylaVioQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanAppGuid is non-null and is sent as the ID! variable, so it is required.
 */
data class GetLoanAppSylaVioQuery(
    val loanAppGuid: String
) : Query<GetLoanAppSylaVioQuery.Data> {
    override fun id(): String = OPERATION_ID

    // GraphQL document of the query
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * Root field "data" on Query, with parsing left to the response adapter.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetLoanAppSylaVioQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<Data> = GetLoanAppSylaVioQueryResponseAdapter.obj()

    data class Data(
        val user_loan_app: User_loan_app?
    ) : Query.Data

    /**
     * user_loan_app may be null. When it is present, loanAppSylaVio is non-null, holding the
     * fragment's fields.
     */
    data class User_loan_app(
        val __typename: String,
        val loanAppSylaVio: LoanAppSylaVio
    )

    companion object {
        const val OPERATION_ID: String =
                "4983f35a121a0e0c7dab6d90a92e41a6f2eb33cbe5494bd8b5f9921a80eb22fe"

        /**
         * The fragment definition is appended after the operation in the same string, because the
         * ...LoanAppSylaVio spread needs its definition sent along with the query.
         */
        val OPERATION_DOCUMENT: String =
                "query getLoanAppSylaVio(${'$'}loanAppGuid: ID!) { user_loan_app(guid: ${'$'}loanAppGuid) { __typename ...LoanAppSylaVio } }  fragment LoanAppSylaVio on UserLoanApp { id guid allow_credit_order allow_prequal allow_pre_approval allow_voa_order has_voa_order pending_voa_orders submitted_at phases_complete total_phases app_user { id guid name } borrower { full_name } prequal_sent_date preapp_sent_date status_message status { started rejected submitted } }"

        const val OPERATION_NAME: String = "getLoanAppSylaVio"
    }
}
