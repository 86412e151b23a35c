package app.dashboard.fragment

import java.util.Date

/**
 * One loan as the FullLoanFragment selection returns it, in the names LoanDtoMapper reads: ids and
 * dates, loan terms, the flags that decide what the borrower and partners may do, and the nested
 * milestones, folders, agents and borrowers, each read through its own fragment.
 */
data class FullLoanFragment(
    val alternateId: String,
    val guid: String,
    val loanAppGuid: String?,
    val updatedAt: Date,
    val createdAt: Date,
    val loanNumber: String?,
    val loanProgram: String?,
    val loanPurpose: String?,
    val loanAmount: Double?,
    val active: Boolean?,
    val loanTerm: Int?,
    val loanType: String?,
    val amortizationType: String?,
    val allowCreditOrder: Boolean?,
    val hasCreditReports: Boolean?,
    val hasLoanDocs: Boolean?,
    val allowLoanAppAccess: Boolean,
    val prequalLetterSent: Boolean?,
    val allowPreApproval: Boolean?,
    val allowVoaOrder: Boolean?,
    val allowPrequal: Boolean,
    val allowObSearch: Boolean?,
    val partnerCanViewDocStatusSection: Boolean?,
    val partnerCanViewMilestones: Boolean?,
    val dynamicLettersEnabled: Boolean?,
    val partnerTaskCount: PartnerLoanTaskCount?,
    val milestones: List<Milestone?>,
    val loanFolder: String?,
    val loanDocFolders: List<LoanDocFolder?>?,
    val loanProperty: LoanProperty?,
    val rateLockEnabled: Boolean?,
    val rateLocked: Boolean?,
    val rateLockColor: String?,
    val rateExpirationTime: Date?,
    val obLoan: ObLoan?,
    val canViewDuFindings: Boolean,
    val canRequestDuFindings: Boolean,
    val hasCustomFormRequests: Boolean,
    val hasDisclosures: Boolean?,
    val disclosureAlertCount: Int?,
    val buyerAgent: BuyerAgent?,
    val sellerAgent: SellerAgent?,
    val allowRequestLoanInfoAccess: Boolean?,
    val isLastCompletedMilestoneVisible: Boolean?,
    val loanDetails: List<LoanDetail?>?,
    val hasVoaOrder: Boolean?,
    val pendingVoaOrderCount: Int?,
    val neededVoaOrderCount: Int?,
    val allowableFormRequests: List<AllowableFormRequest?>?,
    val borrowerPairs: List<BorrowerPair?>?,
    val borrower: Borrower?,
    val servicerProfile: ServicerProfile?
) {
    /**
     * How many partner loan tasks are complete out of the total.
     */
    data class PartnerLoanTaskCount(
        val complete: Int?,
        val total: Int?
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
     * The property address, read through LoanPropertyFragment.
     */
    data class LoanProperty(
        val __typename: String,
        val loanProperty: LoanPropertyFragment
    )

    /**
     * The pricing (OB) loan, read through OBLoanFragment.
     */
    data class ObLoan(
        val __typename: String,
        val obLoanFragment: ObLoanFragment
    )

    /**
     * The buyer's agent, read through LoanPartnerFragment.
     */
    data class BuyerAgent(
        val __typename: String,
        val agent: AgentResponse
    )

    /**
     * The seller's agent, read through LoanPartnerFragment.
     */
    data class SellerAgent(
        val __typename: String,
        val agent: AgentResponse
    )

    /**
     * One loan detail section, read through LoanDetailFragment.
     */
    data class LoanDetail(
        val __typename: String,
        val loanDetail: LoanDetailDto
    )

    /**
     * One allowed custom form request, read through AllowableCustomFormRequestsFragment.
     */
    data class AllowableFormRequest(
        val __typename: String,
        val formType: FormResponse
    )

    /**
     * One borrower pair, read through BorrowerPairFragment.
     */
    data class BorrowerPair(
        val __typename: String,
        val borrowerPair: BorrowerPairDto
    )

    /**
     * The primary borrower, read through LoanBorrowerFragment.
     */
    data class Borrower(
        val __typename: String,
        val borrower: LoanBorrowerDto
    )

    /**
     * The servicer profile the loan belongs to.
     */
    data class ServicerProfile(
        val id: String?,
        val guid: String?,
        val name: String?,
        val lastName: String?
    )

    /**
     * The task count under the name the transaction mappers read.
     */
    val partnerLoanTaskCount: PartnerLoanTaskCount?
        get() = partnerTaskCount
}
