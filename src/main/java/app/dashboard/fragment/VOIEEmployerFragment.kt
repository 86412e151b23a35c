package app.dashboard.fragment

/**
 * The fields of the VOIEEmployerFragment selection.
 */
data class VOIEEmployerFragment(
    val confidence: String?,
    val employerName: String?,
    val grossMonthlyIncome: String?
)
