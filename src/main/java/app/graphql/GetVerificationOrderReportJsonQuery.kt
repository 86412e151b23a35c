package app.graphql

import app.dashboard.fragment.LoanAppDto
import app.graphql.adapter.GetVerificationOrderReportJsonDataAdapter
import app.graphql.adapter.GetVerificationOrderReportJsonResponseAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

data class GetVerificationOrderReportJsonQuery(
    val isLoanApp: Boolean,
    val isLoan: Boolean,
    val ownerGuid: String
) : i0_2<GetVerificationOrderReportJsonQuery.Data> {
    override fun id() = "a3e2311cd3a7fa678eeeecb5ff95d370028d4e16d3781a2e2de57b4ed4fdd7e3"

    override fun name(): String {
        return "getVerificationOrderReportJson"
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) {
        GetVerificationOrderReportJsonResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun b(): b_2<Data> = d_2.d(
        GetVerificationOrderReportJsonDataAdapter.instance,
        false
    )

    override fun c() = QueryDocument.queryText()

    companion object QueryDocument {
        // Each list asks for at most one order: the newest by created_at among those whose report
        // is ready or refreshed. It may come back empty.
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
    ) : d0_2.a_2

    data class Loan(
        val id: String,
        val guid: String,
        val verification_orders: List<Verification_order>?
    )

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
     * Has the same shape as Verification_order. The suffix keeps the user_loan_app path apart from
     * the loan path.
     */
    data class Verification_order1(
        val __typename: String,
        val voaFields: LoanAppDto
    )
}
