package app.dashboard.fragment

/**
 * The fields of the VOIEOrderFormDataFragment selection: what the server already knows about a borrower.
 */
data class VOIEOrderFormDataFragment(
    val dob: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val ssn: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?
)
