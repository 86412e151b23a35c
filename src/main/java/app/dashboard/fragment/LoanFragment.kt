package app.dashboard.fragment

import java.util.Date

/**
 * One loan as the BottomSheetLoanFragment selection returns it: what the loan bottom sheet shows and
 * the flags that decide which of its actions are offered.
 */
data class LoanFragment(
    val id: String,
    val guid: String,
    val loanAppGuid: String?,
    val active: Boolean?,
    val allowLoanAppAccess: Boolean,
    val loanAmount: Double?,
    val loanProgram: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val loanNumber: String?,
    val hasDisclosurePackages: Boolean?,
    val hasCreditReports: Boolean?,
    val allowCreditOrder: Boolean?,
    val allowVoaOrder: Boolean?,
    val hasVoaOrder: Boolean?,
    val pendingVoaOrders: Int?,
    val needingReportApprovalVoaOrders: Int?,
    val allowPrequal: Boolean,
    val allowPreApproval: Boolean?,
    val canRequestDuFindings: Boolean,
    val canViewDuFindings: Boolean,
    val allowRequestLoanInfoAccess: Boolean?,
    val partnerCanViewDocStatusSection: Boolean?,
    val partnerCanViewMilestones: Boolean?,
    val dynamicLettersEnabled: Boolean?,
    val partnerLoanTaskCount: PartnerTaskCount?,
    val rateLockEnabled: Boolean?,
    val rateLocked: Boolean?,
    val rateExpirationTime: Date?,
    val obLoan: ObLoan?,
    val creditReports: List<CreditReport?>?,
    val borrower: Borrower?,
    val borrowerPairs: List<BorrowerPair?>?,
    val appraisals: List<Appraisal?>?,
    val loanMilestones: List<LoanMilestone?>,
    val loanDocFolders: List<LoanDocFolder?>?,
    val allowableCustomFormRequests: List<AllowableCustomFormRequest?>?
) {
    /**
     * How many partner loan tasks are complete out of the total.
     */
    data class PartnerTaskCount(
        val complete: Int?,
        val total: Int?
    )

    /**
     * The pricing (OB) loan, read through OBLoanFragment.
     */
    data class ObLoan(
        val __typename: String,
        val obLoanFragment: ObLoanFragment
    )

    /**
     * One credit report, read through CreditReportBottomSheetFragment.
     */
    data class CreditReport(
        val __typename: String,
        val creditReportBottomSheetFragment: app.dashboard.fragment.CreditReport
    )

    /**
     * The primary borrower and the app user linked to it.
     */
    data class Borrower(
        val appUser: AppUser?
    )

    /**
     * The borrower's app user, read through LoanAppUserFragment.
     */
    data class AppUser(
        val __typename: String,
        val loanAppUserFragment: LoanAppUserFragment
    )

    /**
     * One borrower pair, read through BorrowerPairFragment.
     */
    data class BorrowerPair(
        val __typename: String,
        val borrowerPairFragment: BorrowerPairFragment
    )

    /**
     * One appraisal and its history.
     */
    data class Appraisal(
        val appraisalHistories: AppraisalHistories?
    )

    /**
     * The history entries of one appraisal.
     */
    data class AppraisalHistories(
        val nodes: List<Node?>?
    )

    /**
     * One appraisal history entry: whether the servicer has read it.
     */
    data class Node(
        val servicerRead: Boolean?
    )

    /**
     * One milestone, read through LoanMilestoneFragment.
     */
    data class LoanMilestone(
        val __typename: String,
        val loanMilestoneFragment: LoanMilestoneFragment
    )

    /**
     * One document folder, read through LoanDocFolderFragment.
     */
    data class LoanDocFolder(
        val __typename: String,
        val loanDocFolderFragment: LoanDocFolderFragment
    )

    /**
     * One allowed custom form request, read through AllowableCustomFormRequestsFragment.
     */
    data class AllowableCustomFormRequest(
        val __typename: String,
        val allowableCustomFormRequestsFragment: FormResponse
    )
}
