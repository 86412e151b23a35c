package app.dashboard.fragment

/**
 * The fields of the AUSLoanAppBorrowerFragment selection.
 */
data class AusLoanAppBorrowerFragment(
    val firstName: String?,
    val lastName: String?
)
