package app.dashboard.fragment

/**
 * A row as the LoanDetailsUploadButtonsFragment selection returns it: the upload buttons.
 */
data class LoanDetailsUploadButtonsFragment(
    val __typename: String,
    val onLoanDetailsUploadButtons: OnLoanDetailsUploadButtons?
) {
    /**
     * The LoanDetailsUploadButtons fields.
     */
    data class OnLoanDetailsUploadButtons(
        val disabled: Boolean?,
        val disabledMessage: String?
    )
}
