package app.dashboard.fragment

/**
 * A row as the LoanDetailsDividerFragment selection returns it: a divider.
 */
data class LoanDetailsDividerFragment(
    val __typename: String,
    val onLoanDetailsDivider: OnLoanDetailsDivider?
) {
    /**
     * The LoanDetailsDivider fields.
     */
    data class OnLoanDetailsDivider(
        val placeholder: String?
    )
}
