package app.dashboard.fragment

import java.util.Date

/**
 * One credit report as the CreditReportBottomSheetFragment selection returns it: its id and when it
 * was last updated.
 */
data class CreditReport(
    val reportId: String,
    val date: Date?
)
