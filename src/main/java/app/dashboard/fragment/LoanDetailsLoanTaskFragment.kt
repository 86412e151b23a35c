package app.dashboard.fragment

/**
 * A row as the LoanDetailsLoanTaskFragment selection returns it: a loan task.
 */
data class LoanDetailsLoanTaskFragment(
    val __typename: String,
    val onLoanDetailsLoanTask: OnLoanDetailsLoanTask?
) {
    /**
     * The LoanDetailsLoanTask fields.
     */
    data class OnLoanDetailsLoanTask(
        val task: LoanDetailsLoanTask?
    )
}
