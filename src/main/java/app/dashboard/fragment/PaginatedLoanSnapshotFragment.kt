/*
 * Holds one loan snapshot row as PaginatedLoanSnapshotFragmentAdapter reads it: required id and
 * guid, many optional loan fields, and nested types for the response's lists and objects. The
 * wrapper types pair a __typename with a fragment read from the same JSON object. The appraisal
 * types follow the path appraisals, appraisal_histories, nodes, servicer_read.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the PaginatedLoanSnapshotFragment selection.
 */
data class PaginatedLoanSnapshotFragment(
    val id: String,
    val guid: String,
    val loanAmount: Double?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val active: Boolean?,
    val isLastCompletedMilestoneVisible: Boolean?,
    val loanMilestones: List<LoanMilestone>?,
    val borrowerPairs: List<BorrowerPair>?,
    val rateLocked: Boolean?,
    val rateLockEnabled: Boolean?,
    val rateLockColor: String?,
    val obLoan: ObLoan?,
    val appraisals: List<Appraisal>?,
    val disclosureAlertCount: Int?,
    val pendingVoaOrders: Int?,
    val needingReportApprovalVoaOrders: Int?,
    val partnerCanViewDocStatusSection: Boolean?,
    val partnerCanViewMilestones: Boolean?,
    val partnerLoanTaskCount: PartnerLoanTaskCount?
) {
    /**
     * One milestone: its __typename plus the LoanMilestoneFragment read from the same JSON object.
     */
    data class LoanMilestone(
        val __typename: String,
        val loanMilestoneFragment: LoanMilestoneFragment
    )

    /**
     * One borrower pair: its __typename plus the BorrowerPairFragment read from the same JSON
     * object.
     */
    data class BorrowerPair(
        val __typename: String,
        val borrowerPairFragment: BorrowerPairFragment
    )

    /**
     * The ob_loan object: its __typename plus the ObLoanFragment fields read from that same
     * object.
     */
    data class ObLoan(
        val __typename: String,
        val obLoanFragment: ObLoanFragment
    )

    /**
     * One appraisal history entry, holding only its servicer_read flag.
     */
    data class Node(
        val servicerRead: Boolean?
    )

    data class AppraisalHistories(
        val nodes: List<Node>?
    )

    data class Appraisal(
        val appraisalHistories: AppraisalHistories?
    )

    /**
     * Task counts, both optional; nothing here checks one against the other.
     */
    data class PartnerLoanTaskCount(
        val complete: Int?,
        val total: Int?
    )
}
