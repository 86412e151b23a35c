/*
 * Summarizes a loan application as an immutable value: its submission date, which orders it
 * permits, its status flags and its current phase.
 */
package app.loan2

import java.util.Date

data class LoanAppOverview(val submittedDate: Date?,
                           val allowCreditOrder: Boolean?,
                           val allowPreApproval: Boolean?,
                           val allowPrequal: Boolean,
                           val guid: String,
                           val status: Status,
                           val statusMessage: String,
                           val currentPhase: Int,) {

    /**
     * Three independent flags, so nothing here stops rejected and submitted from both being true.
     */
    data class Status(val started: Boolean,
                      val rejected: Boolean,
                      val submitted: Boolean,)
}
