package app.dashboard.fragment

/**
 * A row as the LoanDetailsButtonFragment selection returns it: a button.
 */
data class LoanDetailsButtonFragment(
    val __typename: String,
    val onLoanDetailsButton: OnLoanDetailsButton?
) {
    /**
     * The LoanDetailsButton fields.
     */
    data class OnLoanDetailsButton(
        val title: String?,
        val action: String?,
        val icon: String?
    )
}
