package app.graphql

import adapter.LoanAppButtonQueryDataAdapter
import adapter.LoanAppButtonQueryVariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

data class LoanAppButtonQuery(
    val loanGuid: f0_2<String?>,
    val loanAppGuid: f0_2<String?>
) : i0_2<LoanAppButtonQuery.Data> {
  override fun name(): String = "loanAppButtonQuery"

  override fun id(): String = "318ac87acfe828cb41480a4ee79e2a9375c34c8f5058bb2e414b5e18919e0042"

  override fun c(): String = OPERATION_DOCUMENT

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    LoanAppButtonQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> = d_2.d(LoanAppButtonQueryDataAdapter, false)

  data class Data(
    val user: User?
  ) : d0_2.a_2

  data class User(
    val app_user: App_user?
  )

  data class App_user(
    val borrower_action_button: Borrower_action_button?
  )

  /**
   * Fields mirror the selection set in OPERATION_DOCUMENT, and loanAppGuid is the only one that
   * may be null.
   */
  data class Borrower_action_button(
    val title: String,
    val buttonMessage: String,
    val startNewLoanApp: Boolean,
    val loanAppGuid: String?
  )

  companion object {
    /**
     * ${'$'} emits a literal dollar sign so Kotlin does not interpolate the GraphQL variables.
     * Both variables are declared as nullable String.
     */
    val OPERATION_DOCUMENT: String
      get() = "query loanAppButtonQuery(${'$'}loanGuid: String, ${'$'}loanAppGuid: String) { user { app_user { borrower_action_button(loan_guid: ${'$'}loanGuid, loan_app_guid: ${'$'}loanAppGuid) { title buttonMessage startNewLoanApp loanAppGuid } } } }"
  }
}
