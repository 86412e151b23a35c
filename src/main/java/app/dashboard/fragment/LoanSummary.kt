package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanAppFragment selection.
 */
data class LoanSummary(
    val id: String,
    val guid: String,
    val createdAtIndex: Int?,
    val createdAt: Date?,
    val embeddedUrl: String?,
    val submitted: Boolean?
)
