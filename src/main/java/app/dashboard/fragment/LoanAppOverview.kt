package app.dashboard.fragment

import java.util.Date

/**
 * One loan application as the LoanAppOverview selection returns it: when it was submitted, what it
 * allows, its progress through the phases and its status.
 */
data class LoanAppOverview(
    val submittedAt: Date?,
    val allowCreditOrder: Boolean?,
    val allowPreApproval: Boolean?,
    val allowPrequal: Boolean?,
    val guid: String,
    val phasesComplete: Int?,
    val totalPhases: Int?,
    val statusMessage: String?,
    val status: Status?
) {
    /**
     * Whether the loan application was started, rejected or submitted.
     */
    data class Status(
        val started: Boolean?,
        val rejected: Boolean?,
        val submitted: Boolean?
    )
}
