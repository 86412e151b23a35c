package api

import java.util.Date

/**
 * Loan application data as the loan-app calls return it.
 */
class LoanAppResponse {

    /**
     * One loan application: its guid, the loan it became (if any) and its progress.
     */
    data class LoanResponse(
        val guid: String,
        val loanId: String?,
        val submitted: Boolean?,
        val submittedAt: Date?,
        val createdAt: Date?,
        val createdAtIndex: Int?,
        val totalPhases: Int?,
        val phasesComplete: Int?,
        val updatedAt: Date?
    )
}
