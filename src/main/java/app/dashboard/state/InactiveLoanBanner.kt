package app.dashboard.state

/**
 * The banner shown on the home screen while the picked loan or loan application is inactive: its
 * name, whether the borrower may start a new application, whether the context is a loan, and the
 * two texts the banner shows.
 */
data class InactiveLoanBanner(
    val name: String,
    val canStartNewLoan: Boolean,
    val isLoan: Boolean,
    val loanText: String?,
    val newLoanText: String?,
)
