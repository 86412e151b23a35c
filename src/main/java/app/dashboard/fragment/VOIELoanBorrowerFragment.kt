package app.dashboard.fragment

/**
 * The fields of the VOIELoanBorrowerFragment selection.
 */
data class VOIELoanBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?
)
