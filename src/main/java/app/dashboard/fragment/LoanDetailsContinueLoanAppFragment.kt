package app.dashboard.fragment

/**
 * A loan task as the LoanDetailsContinueLoanAppFragment selection returns it: continue the loan application.
 */
data class LoanDetailsContinueLoanAppFragment(
    val __typename: String,
    val onLoanDetailsContinueLoanApp: OnLoanDetailsContinueLoanApp?
) {
    /**
     * The LoanDetailsContinueLoanApp fields.
     */
    data class OnLoanDetailsContinueLoanApp(
        val title: String?,
        val description: String?,
        val guid: String?
    )
}
