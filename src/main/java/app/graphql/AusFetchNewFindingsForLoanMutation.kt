/*
 * Defines the GraphQL mutation that asks for new automated-underwriting findings for one loan and
 * AUS type, along with how its variables and reply move to and from JSON. An Apollo client sends
 * the request using id(), name() and document(). It writes loanGuid and ausType through
 * serializeVariables and parses the reply into Data with adapter(). The nested classes mirror the
 * selection set in OPERATION_DOCUMENT, so a field added to one must also be added to the other and
 * to both adapters.
 */
package app.graphql

import app.dashboard.fragment.AusResultModel
import app.graphql.adapter.AusFetchNewFindingsForLoanMutationResponseAdapter
import app.graphql.adapter.AusFetchNewFindingsForLoanMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.AusActionableError
import lending.AutomatedUnderwritingSystem

/**
 * Both variables are declared non-null in the document (ID! and AutomatedUnderwritingSystemType!),
 * so neither can be null here; as a data class, two instances with equal loanGuid and ausType
 * compare equal.
 */
data class AusFetchNewFindingsForLoanMutation(
    val loanGuid: String,
    val ausType: AutomatedUnderwritingSystem
) : Mutation<AusFetchNewFindingsForLoanMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AusFetchNewFindingsForLoanMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Every level under Data is nullable, so callers must check fetch_new_findings, aus_findings and
   * errors for null before use.
   */
  override fun adapter(): Adapter<Data> =
      AusFetchNewFindingsForLoanMutationResponseAdapter.obj()

  data class Data(
    val fetch_new_findings: Fetch_new_findings?
  ) : Mutation.Data

  /**
   * Findings and errors are both requested and both nullable, so a reply can carry either, both or
   * neither.
   */
  data class Fetch_new_findings(
    val aus_findings: Aus_findings?,
    val errors: List<Error>?
  )

  data class Error(
    val message: String?,
    val type: AusActionableError?
  )

  /**
   * __typename comes first to match `aus_findings { __typename ...AusFindingsType }`, and the
   * fields of that fragment are held in ausFindingsType.
   */
  data class Aus_findings(
    val __typename: String,
    val ausFindingsType: AusResultModel
  )

  companion object {
    const val OPERATION_ID: String =
        "2b5aed3a7079080e1d1eeb7fbab31f4d12f8e97f0a4510431c33c5253879d401"

    /**
     * The getter returns the same text on each read; the \$ escapes stop Kotlin string templates,
     * so the text keeps the literal $loanGuid and $ausType variable names.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation ausFetchNewFindingsForLoan(\$loanGuid: ID!, \$ausType: AutomatedUnderwritingSystemType!) { fetch_new_findings(loan_guid: \$loanGuid, aus_type: \$ausType) { aus_findings { __typename ...AusFindingsType } errors { message type } } }  fragment AusFindingMessageType on AusFindingMessage { lender_message_line { text } lender_message_table_row { column { value } } lender_parameter { parameter_number parameter_name parameter_value } message_id message_name message_type message_sub_type1 message_sub_type2 message_structure }  fragment AusFindingsType on AusFinding { aus_identifier recommendation lender_loan_number submission_number submission_date results_date submitted_by analysis { ltv cltv payment_shock housing_expense_ratio total_expense_ratio shortage reserve_months net_cash_back } loan_detail { amortization_term amortization_type interest_rate loan_type_code purposeof_loan purposeof_refi combined_loan_amount } property { sales_price property_street_address property_city property_state property_zip_code property_appraised_value subject_property_type_code property_will_be number_units } borrowers { applicant_id borrower_name last_name } borrower_credit_scores { applicant_id credit_data { unknown } } income_expenses { total_housing_payment total_expense_payment present_housing_expense } messages { loan_strengths_weaknesses { __typename ...AusFindingMessageType } risks_and_eligibility { __typename ...AusFindingMessageType } verification_and_approval_conditions { __typename ...AusFindingMessageType } observations { __typename ...AusFindingMessageType } } }"

    const val OPERATION_NAME: String = "ausFetchNewFindingsForLoan"
  }
}
