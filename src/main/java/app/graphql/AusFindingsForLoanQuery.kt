/*
 * Describes one GraphQL query for Apollo: serializeVariables writes loanGuid and ausType through
 * the variables adapter, document() supplies the query text, and adapter() parses the JSON reply
 * into the nested Data, Loan and Most_recent_aus_findings classes, with the findings held as an
 * AusResultModel fragment model.
 */
package app.graphql

import app.graphql.adapter.AusFindingsForLoanQueryResponseAdapter
import app.graphql.adapter.AusFindingsForLoanQueryVariablesAdapter
import app.dashboard.fragment.AusResultModel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.AutomatedUnderwritingSystem

data class AusFindingsForLoanQuery(
    val loanGuid: String,
    val ausType: AutomatedUnderwritingSystem
) : Query<AusFindingsForLoanQuery.Data> {
    override fun adapter(): Adapter<Data> = AusFindingsForLoanQueryResponseAdapter.obj()

    /**
     * Passes this instance so the variables adapter can read loanGuid and ausType.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = AusFindingsForLoanQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    /**
     * trimMargin drops the blank first and last lines and the | margin, so the result equals
     * queryText(), which has no line breaks.
     */
    override fun document(): String = """
            |${queryText()}
            """.trimMargin()

    /**
     * Apollo can send this fixed identifier in place of the document text when persisted queries
     * are used.
     */
    override fun id(): String = "6de6b0a3279d33b58b6f7bac3c3ab5f1d84a6f4ef6f02db1acf192afc65c530b"
    companion object {
        /**
         * Both fragment definitions must follow the operation, since it spreads AusFindingsType,
         * which spreads AusFindingMessageType for each of the four message lists.
         */
        fun queryText(): String = "query ausFindingsForLoan(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { loan(guid: ${'$'}loanGuid) { can_request_du_findings new_du_findings_available most_recent_aus_findings(aus_type: ${'$'}ausType) { __typename ...AusFindingsType } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"
    }
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "ausFindingsForLoan"
    /**
     * A null loan in the reply parses to Data(loan = null) rather than failing.
     */
    data class Data(
        val loan: Loan?
    ): Query.Data
    /**
     * Names keep the schema's snake_case to match the response keys; the two flags are non-null,
     * but the findings may be null.
     */
    data class Loan(
        val can_request_du_findings: Boolean,
        val new_du_findings_available: Boolean,
        val most_recent_aus_findings: Most_recent_aus_findings?
    )
    /**
     * __typename sits beside the fragment model because the query requests it at every fragment
     * spread.
     */
    data class Most_recent_aus_findings(
        val __typename: String,
        val ausFindingsType: AusResultModel
    )
}
