package app.dashboard.fragment

/**
 * The fields of the AUSLoanBorrowerFragment selection.
 */
data class AusLoanBorrowerFragment(
    val firstName: String?,
    val lastName: String?
)
