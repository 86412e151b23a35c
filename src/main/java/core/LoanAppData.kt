package core

import java.util.Date

/**
 * A user's loan applications as the data queries list them, one [LoanRow] each.
 */
class LoanAppData {

    /**
     * One loan application: its guid, the loan it belongs to, whether and when it was submitted,
     * and how many of its phases are complete.
     */
    data class LoanRow(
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
