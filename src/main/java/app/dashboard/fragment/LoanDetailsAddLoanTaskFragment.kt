package app.dashboard.fragment

/**
 * A loan task as the LoanDetailsAddLoanTaskFragment selection returns it: the "add a task" entry.
 */
data class LoanDetailsAddLoanTaskFragment(
    val __typename: String,
    val onLoanDetailsAddLoanTask: OnLoanDetailsAddLoanTask?
) {
    /**
     * The LoanDetailsAddLoanTask fields.
     */
    data class OnLoanDetailsAddLoanTask(
        val title: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val borrowerId: String?
    )
}
