/*
 * Holds one loan milestone's flags, notes, status and status time, together with its optional
 * definition.
 */
package app.dashboard.fragment

/**
 * The fields of the LoanMilestoneFragment selection.
 */
data class LoanMilestoneFragment(
    val completed: Boolean?,
    val isCurrentMilestone: Boolean?,
    val notes: String?,
    val status: String?,
    val statusTime: String?,
    val loanMilestoneDefinition: LoanMilestoneDefinition?
) {
    /**
     * The milestone's step number, name, description, and its client, partner and originator
     * messages.
     */
    data class LoanMilestoneDefinition(
        val step: Int?,
        val name: String?,
        val description: String?,
        val clientMsg: String?,
        val partnerMsg: String?,
        val originatorMsg: String?
    )
}
