package app.dashboard.fragment

/**
 * A row as the LoanDetailsHeaderFragment selection returns it: a section header.
 */
data class LoanDetailsHeaderFragment(
    val __typename: String,
    val onLoanDetailsHeader: OnLoanDetailsHeader?
) {
    /**
     * The LoanDetailsHeader fields.
     */
    data class OnLoanDetailsHeader(
        val title: String?,
        val type: String?,
        val headerLoanGuid: String?,
        val loanAppGuid: String?,
        val badgeCount: Int?
    )
}
