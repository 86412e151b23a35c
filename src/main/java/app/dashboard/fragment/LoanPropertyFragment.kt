package app.dashboard.fragment

/**
 * The fields of the LoanPropertyFragment selection.
 */
data class LoanPropertyFragment(
    val street: String?,
    val city: String?,
    val state: String?,
    val zip: String?
)
