package app.graphql

import app.dashboard.fragment.Address
import app.dashboard.fragment.ObLoanFragment
import app.graphql.adapter.ApiSchema
import app.graphql.adapter.QueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Query for the Services screen.
 */
class GetServicesScreenQuery(val loanGuid: Optional<String?>, val loanAppGuid: String) :
  Query<GetServicesScreenQuery.Data> {

  /**
   * Account and Account1 have the same shape but stay separate types, one for each selection path
   * (loan and user_loan_app).
   */
  data class Account(
    val available_balance: Double?
  )

  data class Account1(
    val available_balance: Double?
  )

  data class Account_report(
    val accounts: List<Account>
  )

  data class Account_report1(
    val accounts: List<Account1>
  )

  data class CreditReport(
    val guid: String,
    val updatedDate: String,
    val qualifyingScore: Int?
  )

  /**
   * Property names match the response keys, including the aliases du, lpa, loanVOIEOrders and
   * loanAppVOIEOrders.
   */
  data class Data(
    val voieOrders: List<VoieOrder>,
    val creditReports: List<CreditReport>,
    val latestFinding: LatestFinding?,
    val du: Du?,
    val lpa: Lpa?,
    val loan: Loan?,
    val user_loan_app: User_loan_app?
  ) : Query.Data {
    val userLoanApp: User_loan_app? get() = user_loan_app
  }

  data class LatestFinding(
    val submissionAt: Date
  )

  /**
   * Du and Lpa come from the same latestFinding field, aliased and filtered by provider, and both
   * hold the AusFindingLite selection. LatestFinding is the unfiltered call.
   */
  data class Du(
    val __typename: String,
    val ausFindingLite: Address
  )

  data class Lpa(
    val __typename: String,
    val ausFindingLite: Address
  )

  data class Loan(
    val allow_voa_order: Boolean?,
    val has_voa_order: Boolean?,
    val pending_voa_orders: Int?,
    val needing_report_approval_voa_orders: Int?,
    val loanVOIEOrders: List<LoanVOIEOrder>?,
    val borrower_full_name: String?,
    val rate_locked: Boolean?,
    val rate_expiration_time: Date?,
    val ob_loan: Ob_loan?
  )

  /**
   * Unlike Loan, the flags and counters here are non-null.
   */
  data class User_loan_app(
    val allow_voa_order: Boolean,
    val has_voa_order: Boolean,
    val pending_voa_orders: Int,
    val needing_report_approval_voa_orders: Int,
    val loanAppVOIEOrders: List<LoanAppVOIEOrder>?
  )

  data class VoieOrder(
    val errorMessage: String?,
    val reportReady: Boolean,
    val updatedAt: Date
  )

  /**
   * The list holds at most one order, because the selection uses limit: 1 sorted by created_at
   * descending.
   */
  data class LoanVOIEOrder(
    val guid: String,
    val account_report: Account_report?
  )

  /**
   * Also limited to one order by limit: 1.
   */
  data class LoanAppVOIEOrder(
    val guid: String,
    val account_report: Account_report1?
  )

  data class Ob_loan(
    val __typename: String,
    val oBLoanFragment: ObLoanFragment
  )

  override fun document(): String = QueryDocument.document

  /**
   * This id is tied to the exact document text, so any edit to the document, even spacing, needs a
   * new id.
   */
  override fun id(): String = "a7e737c41de88e247f2492047034382e269ac0c485d9ed575324abe4492adf7e"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getServicesScreen"

  override fun adapter(): Adapter<Data> = ApiSchema.obj()

  /**
   * loanAppGuid maps to the required ID! variable; loanGuid is an Optional over a nullable ID,
   * matching the optional $loanGuid.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = QueryAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Equality looks only at the two variables, so two queries with the same arguments are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetServicesScreenQuery) return false
    if (loanGuid != other.loanGuid) return false
    if (loanAppGuid != other.loanAppGuid) return false

    return true
  }

  /**
   * Uses the same two fields as equals, combined with the usual 31 multiplier.
   */
  override fun hashCode(): Int = loanGuid.hashCode() * 31 + loanAppGuid.hashCode()

  override fun toString(): String {
    return "GetServicesScreenQuery(loanGuid=$loanGuid, loanAppGuid=$loanAppGuid)"
  }

  companion object QueryDocument {
    // Minified document; the operation id above is derived from this exact text.
    val document: String
      get() = "query getServicesScreen(\$loanGuid: ID, \$loanAppGuid: ID!) { " +
          "voieOrders(loanGuid: \$loanGuid, userLoanAppGuid: \$loanAppGuid, borrowerType: BORROWER) { errorMessage reportReady updatedAt } " +
          "creditReports(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { guid updatedDate qualifyingScore } " +
          "latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid) { submissionAt } " +
          "du: latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: DU) { __typename ...AusFindingLite } " +
          "lpa: latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: LPA) { __typename ...AusFindingLite } " +
          "loan(guid: \$loanGuid) { allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders " +
          "loanVOIEOrders: verification_orders(limit: 1, order: \"created_at DESC\") { guid account_report { accounts { available_balance } } } " +
          "borrower_full_name rate_locked rate_expiration_time ob_loan { __typename ...OBLoanFragment } } " +
          "user_loan_app(guid: \$loanAppGuid) { allow_voa_order has_voa_order pending_voa_orders needing_report_approval_voa_orders " +
          "loanAppVOIEOrders: verification_orders(limit: 1, order: \"created_at DESC\") { guid account_report { accounts { available_balance } } } } }  " +
          "fragment AusFindingLite on AusFindingRecord { guid riskAssessment loanType submissionAt }  " +
          "fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }"
  }
}
