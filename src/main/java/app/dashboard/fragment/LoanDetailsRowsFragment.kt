package app.dashboard.fragment

/**
 * The rows of the loan details as the LoanDetailsRowsFragment selection returns them.
 */
data class LoanDetailsRowsFragment(
    val loanDetailsRows: List<LoanDetailsRow?>?
)
