package app.dashboard.fragment

/**
 * A row as the LoanDetailsGrantOrRevokeAccessFragment selection returns it: grant or revoke partner access.
 */
data class LoanDetailsGrantOrRevokeAccessFragment(
    val __typename: String,
    val onLoanDetailsGrantOrRevokeAccess: OnLoanDetailsGrantOrRevokeAccess?
) {
    /**
     * The LoanDetailsGrantOrRevokeAccess fields.
     */
    data class OnLoanDetailsGrantOrRevokeAccess(
        val partnerHasAccess: Boolean?,
        val title: String?,
        val actionText: String?,
        val grantOrRevokeLoanGuid: String?
    )
}
