package app.dashboard.fragment

/**
 * A row as the LoanDetailsLoanProgressFragment selection returns it: the loan progress.
 */
data class LoanDetailsLoanProgressFragment(
    val __typename: String,
    val onLoanDetailsLoanProgress: OnLoanDetailsLoanProgress?
) {
    /**
     * The current milestone.
     */
    data class Milestone(
        val status: String?,
        val completed: Boolean?,
        val loanId: String?,
        val isCurrentMilestone: Boolean?,
        val loanMilestoneDefinition: LoanMilestoneDefinition?
    )

    /**
     * The milestone definition.
     */
    data class LoanMilestoneDefinition(
        val name: String?,
        val description: String?,
        val step: Int?
    )

    /**
     * The LoanDetailsLoanProgress fields.
     */
    data class OnLoanDetailsLoanProgress(
        val displaySmaller: Boolean?,
        val displayAccessory: Boolean?,
        val totalMilestoneCount: Int?,
        val loanGuid: String?,
        val milestone: Milestone?
    )
}
