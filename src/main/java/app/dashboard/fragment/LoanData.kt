package app.dashboard.fragment

import java.util.Date

/**
 * One loan as the FullLoanFragment selection returns it: ids and dates, loan terms, the flags that
 * decide what the borrower and partners may do, and the nested milestones, folders, agents and
 * borrowers, each read through its own fragment.
 */
data class LoanData(
    val id: String,
    val loanGuid: String,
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
    val partnerLoanTaskCount: PartnerLoanTaskCount?,
    val loanMilestones: List<LoanMilestone?>,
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
    val hasDisclosurePackages: Boolean?,
    val disclosureAlertCount: Int?,
    val buyerAgent: BuyerAgent?,
    val sellerAgent: SellerAgent?,
    val allowRequestLoanInfoAccess: Boolean?,
    val isLastCompletedMilestoneVisible: Boolean?,
    val loanDetails: List<LoanDetails?>?,
    val hasVoaOrder: Boolean?,
    val pendingVoaOrders: Int?,
    val neededReportApprovalVoaOrders: Int?,
    val allowableCustomFormRequests: List<CustomFormRequest?>?,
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
     * The property address, read through LoanPropertyFragment.
     */
    data class LoanProperty(
        val __typename: String,
        val loanPropertyFragment: LoanPropertyFragment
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
        val loanPartnerFragment: AgentResponse
    )

    /**
     * The seller's agent, read through LoanPartnerFragment.
     */
    data class SellerAgent(
        val __typename: String,
        val loanPartnerFragment: AgentResponse
    )

    /**
     * One loan detail section, read through LoanDetailFragment.
     */
    data class LoanDetails(
        val __typename: String,
        val loanDetailFragment: LoanDetailDto
    )

    /**
     * One allowed custom form request, read through AllowableCustomFormRequestsFragment.
     */
    data class CustomFormRequest(
        val __typename: String,
        val allowableCustomFormRequestsFragment: FormResponse
    )

    /**
     * One borrower pair, read through BorrowerPairFragment.
     */
    data class BorrowerPair(
        val __typename: String,
        val borrowerPairFragment: BorrowerPairFragment
    )

    /**
     * The primary borrower, read through LoanBorrowerFragment.
     */
    data class Borrower(
        val __typename: String,
        val loanBorrowerFragment: LoanBorrowerFragment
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
}
