/*
 * Holds one borrower's contact details and ids, plus an optional app user.
 */
package app.dashboard.fragment

/**
 * The fields of the LoanBorrowerFragment selection.
 */
data class LoanBorrowerFragment(
    val firstName: String?,
    val lastName: String?,
    val id: String,
    val mainPhone: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?,
    val email: String?,
    val econsentStatus: String?,
    val appUser: AppUser?,
    val guid: String
) {
    /**
     * Keeps the app user's __typename beside its LoanAppUserFragment fields, both read from one
     * JSON object.
     */
    data class AppUser(
        val __typename: String,
        val loanAppUserFragment: LoanAppUserFragment
    )
}
