package app.dashboard.fragment

/**
 * One loan borrower as the LoanBorrowerFragment selection returns it: names, phones, email,
 * e-consent status, the linked app user and the borrower guid.
 */
data class LoanBorrowerDto(
    val firstName: String?,
    val lastName: String?,
    val id: String,
    val phone: String?,
    val homePhone: String?,
    val cellPhone: String?,
    val workPhone: String?,
    val email: String?,
    val econsentStatus: String?,
    val appUserLink: AppUserLink?,
    val loanBorrowerGuid: String
) {
    /**
     * The borrower's app user, read through LoanAppUserFragment.
     */
    data class AppUserLink(
        val __typename: String,
        val appUser: LoanAppUserFragment
    )
}
