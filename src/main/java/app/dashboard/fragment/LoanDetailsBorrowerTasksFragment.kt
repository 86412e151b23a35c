package app.dashboard.fragment

/**
 * A row as the LoanDetailsBorrowerTasksFragment selection returns it: a borrower task.
 */
data class LoanDetailsBorrowerTasksFragment(
    val __typename: String,
    val onLoanDetailsBorrowerTask: OnLoanDetailsBorrowerTask?
) {
    /**
     * The LoanDetailsBorrowerTask fields.
     */
    data class OnLoanDetailsBorrowerTask(
        val task: LoanDetailsBorrowerTask?
    )
}
