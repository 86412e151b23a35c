package app.dashboard.fragment

/**
 * The fields of the VOIELoanAppBorrowerFragment selection.
 */
data class VOIELoanAppBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?
)
