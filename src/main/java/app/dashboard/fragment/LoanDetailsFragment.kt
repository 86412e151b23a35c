package app.dashboard.fragment

/**
 * The loan details as the LoanDetailsFragment selection returns them: their context and their rows.
 */
data class LoanDetailsFragment(
    val __typename: String,
    val loanDetailsContextFragment: LoanDetailsContextFragment?,
    val loanDetailsRowsFragment: LoanDetailsRowsFragment?
)
