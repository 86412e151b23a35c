package app.dashboard.fragment

/**
 * A row as the LoanDetailsRequestInfoFragment selection returns it: request loan information.
 */
data class LoanDetailsRequestInfoFragment(
    val __typename: String,
    val onLoanDetailsRequestInfo: OnLoanDetailsRequestInfo?
) {
    /**
     * The LoanDetailsRequestInfo fields.
     */
    data class OnLoanDetailsRequestInfo(
        val title: String?,
        val buttonText: String?,
        val requestInfoLoanGuid: String?
    )
}
