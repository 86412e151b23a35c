package app.dashboard.fragment

/**
 * One loan milestone as the LoanMilestoneFragment selection returns it: whether it is complete or
 * current, its notes and status, and its definition.
 */
data class DashboardMilestone(
    val completed: Boolean?,
    val isCurrentMilestone: Boolean,
    val notes: String?,
    val status: String?,
    val statusTime: String?,
    val definition: Definition?
) {
    /**
     * The milestone definition: its step, name, description and the messages shown to the client,
     * the partner and the originator.
     */
    data class Definition(
        val step: Int?,
        val name: String?,
        val description: String?,
        val clientMessage: String?,
        val partnerMessage: String?,
        val originatorMessage: String?
    )
}
