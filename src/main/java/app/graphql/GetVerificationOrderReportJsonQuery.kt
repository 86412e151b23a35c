/*
 * Fetches the newest verification order whose report is ready or refreshed, for a loan, a user
 * loan app, or both, all looked up by the same ownerGuid. The two Boolean flags pick which root
 * field the server resolves through @include, so each Data field is null when its flag is false.
 * Each order's fields come from the voaFields fragment and are decoded into a LoanAppDto, with
 * __typename kept beside it.
 */
package app.graphql

import app.dashboard.fragment.LoanAppDto
import app.graphql.adapter.GetVerificationOrderReportJsonDataAdapter
import app.graphql.adapter.GetVerificationOrderReportJsonResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetVerificationOrderReportJsonQuery(
    val isLoanApp: Boolean,
    val isLoan: Boolean,
    val ownerGuid: String
) : Query<GetVerificationOrderReportJsonQuery.Data> {
    override fun id() = "a3e2311cd3a7fa678eeeecb5ff95d370028d4e16d3781a2e2de57b4ed4fdd7e3"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
        return "getVerificationOrderReportJson"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Passes this query object to the adapter, which writes isLoanApp, isLoan and ownerGuid as
        // the variables.
        GetVerificationOrderReportJsonResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = GetVerificationOrderReportJsonDataAdapter.instance.obj()

    override fun document() = QueryDocument.queryText()

    companion object QueryDocument {
        // Both root fields take ownerGuid. For example, isLoan true and isLoanApp false asks only
        // for the loan and leaves user_loan_app null. Limit 1 with created_at DESC yields at most
        // one order per list. The escaped quotes keep the order string quoted inside the GraphQL
        // text.
        fun queryText() = "query getVerificationOrderReportJson(" +
            "\$isLoanApp: Boolean!, " +
            "\$isLoan: Boolean!, " +
            "\$ownerGuid: ID!" +
            ") { loan(guid: \$ownerGuid) " +
            "@include(if: \$isLoan) { " +
            "id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { " +
            "__typename " +
            "...voaFields } } " +
            "user_loan_app(guid: \$ownerGuid) " +
            "@include(if: \$isLoanApp) { " +
            "id guid verification_orders(limit: 1, order: \"created_at DESC\", status_filters: { with_report_ready_or_refreshed: true } ) { " +
            "__typename " +
            "...voaFields } } } " +
            " fragment voaFields on VerificationOrder { id guid allow_refresh report_is_refreshable account_report { accounts { account_error " +
            "available_balance balance id institution name nsf_count number owner sixty_day_average_balance transactions { amount date description } type } " +
            "errors status voa_type } report_refreshed_at report_ready_at report_ready report_approved voa_type }"
    }

    data class Data(
        val loan: Loan?,
        val user_loan_app: User_loan_app?
    ) : Query.Data

    data class Loan(
        val id: String,
        val guid: String,
        val verification_orders: List<Verification_order>?
    )

    /**
     * The fragment's fields land together in voaFields as one LoanAppDto, and __typename is
     * selected so the fragment can be matched to its type.
     */
    data class Verification_order(
        val __typename: String,
        val voaFields: LoanAppDto
    )

    data class User_loan_app(
        val id: String,
        val guid: String,
        val verification_orders: List<Verification_order1>?
    )

    /**
     * Same shape as Verification_order but typed for the user_loan_app branch, so the two lists
     * have distinct element types.
     */
    data class Verification_order1(
        val __typename: String,
        val voaFields: LoanAppDto
    )

    /**
     * One verification order with its voaFields, whichever owner it came from (TypenameAdapter reads
     * this shape).
     */
    data class VerificationOrder(
        val typename: String,
        val voaFields: LoanAppDto
    )
}
