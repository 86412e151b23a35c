package app.dashboard.fragment

/**
 * The fields of the CreditLoanAppBorrowerFragment selection.
 */
data class CreditLoanAppBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val dob: String?,
    val ssn: String?
)
