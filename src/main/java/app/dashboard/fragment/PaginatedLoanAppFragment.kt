/*
 * Holds one loan application row and presents it as a LoanProduct. Its icon state comes from the
 * nested status, and its display name from the borrower and app user objects.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the PaginatedLoanAppFragment selection.
 */
data class PaginatedLoanAppFragment(
    val id: String,
    override val guid: String,
    val appUser: AppUser?,
    val borrower: Borrower?,
    val submittedAt: Date?,
    val pendingVoaOrders: String?,
    val needingReportApprovalVoaOrders: String?,
    val status: Status?
) : LoanProduct {
    /**
     * The application id doubles as alternateId.
     */
    override val alternateId: String? get() = id
    /**
     * When status is null, every check below sees null and all three flags are false. submitted ==
     * true sets isReady. A started value without submitted == true sets isInProgress. Any rejected
     * value sets isArchived on its own, so ready and archived can both be true.
     */
    override val details: LoanProduct.Details
        get() = status?.loanAppStatusFragment.let { s ->
            LoanProduct.Details(IconState(
                isReady = s?.submitted == true,
                isInProgress = s?.submitted != true && s?.started != null,
                isArchived = s?.rejected != null,
            ))
        }
    override val amount: String get() = ""
    override val title: LoanProduct.Text? get() = null
    /**
     * Prefers the borrower's full name and falls back to the app user's name. When both are
     * missing, Text receives null.
     */
    override val name: LoanProduct.Text get() = LoanProduct.Text(borrower?.fullName ?: appUser?.name)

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
