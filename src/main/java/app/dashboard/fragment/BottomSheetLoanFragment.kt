package app.dashboard.fragment

import java.util.Date

/**
 * One loan as the BottomSheetLoanFragment selection returns it, in the names LoanMapper reads.
 * The fields after allowableFormRequests are not part of this selection: the adapter leaves them
 * null, and LoanMapper falls back to false, 0 or "" for them.
 */
data class BottomSheetLoanFragment(
    val alternateId: String,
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
    val pendingVoaOrderCount: Int?,
    val neededVoaOrderCount: Int?,
    val allowPrequal: Boolean,
    val allowPreApproval: Boolean?,
    val canRequestDuFindings: Boolean,
    val canViewDuFindings: Boolean,
    val allowRequestLoanInfoAccess: Boolean?,
    val partnerCanViewDocStatusSection: Boolean?,
    val partnerCanViewMilestones: Boolean?,
    val dynamicLettersEnabled: Boolean?,
    val partnerTaskCount: FullLoanFragment.PartnerLoanTaskCount?,
    val rateLockEnabled: Boolean?,
    val rateLocked: Boolean?,
    val rateExpirationTime: Date?,
    val obLoan: ObLoan?,
    val creditReports: List<Report?>?,
    val borrower: Borrower?,
    val borrowerPairs: List<BorrowerPair?>?,
    val appraisals: List<Appraisal?>?,
    val milestones: List<Milestone?>,
    val loanDocFolders: List<LoanDocFolder?>?,
    val allowableFormRequests: List<AllowableFormRequest?>?,
    val loanTerm: Int? = null,
    val hasLoanDocs: Boolean? = null,
    val hasCompletedAppraisal: Boolean? = null,
    val hasCustomFormRequests: Boolean? = null,
    val borrowerMarkedCompletedAt: Date? = null,
    val disclosureGroups: List<DisclosureGroup?>? = null
) {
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
    data class Report(
        val __typename: String,
        val creditReport: CreditReport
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
        val borrowerPair: BorrowerPairDto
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
    data class Milestone(
        val __typename: String,
        val loanMilestone: DashboardMilestone
    )

    /**
     * One document folder, read through LoanDocFolderFragment.
     */
    data class LoanDocFolder(
        val __typename: String,
        val loanDocFolder: LoanDocFolderFragment
    )

    /**
     * One allowed custom form request, read through AllowableCustomFormRequestsFragment.
     */
    data class AllowableFormRequest(
        val __typename: String,
        val formType: FormResponse
    )

    /**
     * One disclosure group of the loan and its disclosures.
     */
    data class DisclosureGroup(
        val loanDisclosureGroup: LoanDisclosureGroup?
    )

    /**
     * The disclosures of one group.
     */
    data class LoanDisclosureGroup(
        val disclosures: List<Disclosure?>?
    )

    /**
     * One disclosure: whether it has unread messages.
     */
    data class Disclosure(
        val unreadMessages: Boolean?
    )

    /**
     * Whether the loan has any appraisal.
     */
    val hasAppraisal: Boolean
        get() = !appraisals.isNullOrEmpty()

    /**
     * The rate lock state under the name LoanMapper reads.
     */
    val isRateLocked: Boolean?
        get() = rateLocked

    /**
     * Whether dynamic letters are on, under the name LoanMapper reads.
     */
    val isDynamicLettersEnabled: Boolean?
        get() = dynamicLettersEnabled
}
