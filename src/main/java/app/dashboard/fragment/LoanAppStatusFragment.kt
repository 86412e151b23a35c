package app.dashboard.fragment

/**
 * The fields of the LoanAppStatusFragment selection.
 */
data class LoanAppStatusFragment(
    val rejected: String?,
    val submitted: Boolean?,
    val started: String?
)
