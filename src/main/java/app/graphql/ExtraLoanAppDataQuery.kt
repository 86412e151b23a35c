package app.graphql

import app.graphql.adapter.ExtraLoanAppDataAdapter
import app.graphql.adapter.ExtraLoanAppResponseAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.i0_2
import h7.o_2
import l7.g_2
import java.util.Date

/**
 * The one loanAppGuid feeds all three root fields (creditState, user_loan_app as guid,
 * latestFinding), so they describe the same application.
 */
data class ExtraLoanAppDataQuery(
  val loanAppGuid: String,
) : i0_2<ExtraLoanAppDataQuery.Data> {
  override fun id(): String = "f9762c446e3c2e96ddfa7e4430c66e08d29e94ebc3133a0d4265b35ab6d14074"

  override fun name(): String = "extraLoanAppData"

  // Adapter that reads the response data.
  override fun b(): b_2<Data> = ExtraLoanAppDataAdapter.d()

  // Writes the query variables.
  override fun a(writer: g_2, customScalarAdapters: o_2) {
    ExtraLoanAppResponseAdapter.d(writer, customScalarAdapters, this)
  }

  /**
   * Only creditState is non-null here; user_loan_app and latestFinding may be null.
   */
  data class Data(
    val creditState: CreditState,
    val user_loan_app: User_loan_app?,
    val latestFinding: LatestFinding?,
  ) : d0_2.a_2

  data class CreditState(val state: app.lending.CreditState)

  data class User_loan_app(val credit_reports: List<Credit_report>?)

  /**
   * __typename is selected beside the CreditReportBottomSheetFragment spread, whose id and
   * updated_at fill creditReportBottomSheetFragment.
   */
  data class Credit_report(
    val __typename: String,
    val creditReportBottomSheetFragment: app.dashboard.fragment.CreditReport,
  )

  data class LatestFinding(val submissionAt: Date)

  // Query document.
  override fun c(): String = DOCUMENT

  companion object {
    val DOCUMENT: String
      get() = "query extraLoanAppData(\$loanAppGuid: ID!) { creditState(loanAppGuid: \$loanAppGuid) { state } user_loan_app(guid: \$loanAppGuid) { credit_reports { __typename ...CreditReportBottomSheetFragment } } latestFinding(loanAppGuid: \$loanAppGuid) { submissionAt } }  fragment CreditReportBottomSheetFragment on CreditReport { id updated_at }"
  }
}
