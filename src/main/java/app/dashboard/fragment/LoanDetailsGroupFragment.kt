package app.dashboard.fragment

/**
 * A row as the LoanDetailsGroupFragment selection returns it: a titled group of rows.
 */
data class LoanDetailsGroupFragment(
    val __typename: String,
    val onLoanDetailsGroup: OnLoanDetailsGroup?
) {
    /**
     * The LoanDetailsGroup fields.
     */
    data class OnLoanDetailsGroup(
        val title: String?,
        val rows: List<LoanDetailsGroupRow?>?
    )
}
