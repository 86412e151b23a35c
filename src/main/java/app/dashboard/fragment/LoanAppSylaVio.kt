/*
 * Holds one loan application with its order permissions, progress, dates, nested app user,
 * borrower and status as data classes; only id and guid are non-null. LoanAppSylaVioAdapter reads
 * and writes it.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanAppSylaVio selection.
 */
data class LoanAppSylaVio(
    val id: String,
    val guid: String,
    val allowCreditOrder: Boolean?,
    val allowPrequal: Boolean?,
    val allowPreApproval: Boolean?,
    val allowVoaOrder: Boolean?,
    val hasVoaOrder: Boolean?,
    val pendingVoaOrders: String?,
    val submittedAt: Date?,
    val phasesComplete: String?,
    val totalPhases: Int?,
    val appUser: AppUser?,
    val borrower: Borrower?,
    val prequalSentDate: Date?,
    val preappSentDate: Date?,
    val statusMessage: String?,
    val status: Status?
) {
    data class AppUser(
        val id: String?,
        val guid: String?,
        val name: String?
    )

    data class Borrower(
        val fullName: String?
    )

    /**
     * Unlike LoanAppOverview.Status, started and rejected stay strings here.
     */
    data class Status(
        val started: String?,
        val rejected: String?,
        val submitted: Boolean?
    )
}
