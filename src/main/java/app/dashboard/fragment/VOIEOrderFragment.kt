/*
 * Holds one VOIE order as read by VOIEOrderFragmentAdapter: only guid is required, and the three
 * timestamps are java.util.Date values.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the VOIEOrderFragment selection.
 */
data class VOIEOrderFragment(
    val guid: String,
    val loanDocGuid: String?,
    val isRefreshing: Boolean?,
    val orderType: String?,
    val report: Report?,
    val reportApproved: String?,
    val reportReady: String?,
    val reportReadyAt: Date?,
    val reportRefreshedAt: Date?,
    val updatedAt: Date?
) {
    /**
     * Pairs a report's __typename with the VOIEReportFragment fields read from that same JSON
     * object.
     */
    data class Report(
        val __typename: String,
        val vOIEReportFragment: VOIEReportFragment
    )
}
