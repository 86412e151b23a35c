package app.dashboard.fragment

/**
 * One loan borrower as the BorrowerOverview selection returns it: the app user, the full name and
 * whether the borrower is a co-borrower.
 */
data class BorrowerOverview(
    val appUser: AppUser?,
    val fullName: String?,
    val coBorrower: Boolean?
) {
    /**
     * The borrower's app user: name, id and guid.
     */
    data class AppUser(
        val name: String?,
        val id: String?,
        val guid: String?
    )
}
