package app.dashboard.fragment

/**
 * The fields of the CreditLoanBorrowerFragment selection.
 */
data class CreditLoanBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val dob: String?,
    val ssn: String?,
    val guid: String
)
