package app.dashboard.fragment

/**
 * The fields of the PaginatedLoanAppFragment selection.
 */
data class PaginatedLoanAppFragment(
    val id: String,
    val guid: String,
    val appUser: AppUser?,
    val borrower: Borrower?,
    val submittedAt: Boolean?,
    val pendingVoaOrders: String?,
    val needingReportApprovalVoaOrders: String?,
    val status: Status?
) {
    data class AppUser(
        val name: String?
    )

    data class Borrower(
        val fullName: String?
    )

    data class Status(
        val __typename: String,
        val loanAppStatusFragment: LoanAppStatusFragment
    )
}
