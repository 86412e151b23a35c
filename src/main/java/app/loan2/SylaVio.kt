/*
 * Gathers the summary of one loan or loan application into one immutable value: its ids, order
 * permissions, borrowers, loan terms, documents, milestones, agents and address. Parameters with
 * defaults may be left out, but the ids, type, permission flags, pending order count, borrower and
 * both letter send dates must always be passed, even when null. The properties below have no
 * backing fields and are read again from those values on each access. As a result, they take no
 * part in equals, hashCode, toString or copy.
 */
package app.loan2

import java.util.Date

data class SylaVio(val id: String,
                        val guid: String,
                        val type: OverviewType,
                        val allowCreditOrder: Boolean?,
                        val allowPrequal: Boolean,
                        val allowPreApproval: Boolean?,
                        val allowVOAOrder: Boolean?,
                        val hasVOAOrder: Boolean? = null,
                        val pendingVOAOrders: Int?,
                        val latestLoanDocUploadDate: Date? = null,
                        val loanDocs: List<Any>? = null,
                        val loanMilestones: List<Any> = listOf(),
                        val borrower: Borrower?,
                        val coBorrower: Borrower? = null,
                        val loanAmount: Double? = null,
                        val loanType: String? = null,
                        val loanProgram: String? = null,
                        val loanPurpose: String? = null,
                        val loanApp: LoanAppOverview? = null,
                        val prequalSentDate: Date?,
                        val preappSentDate: Date?,
                        val partners: List<Any>? = null,
                        val buyerAgent: Partner? = null,
                        val sellerAgent: Partner? = null,
                        val loanName: String? = null,
                        val streetAddress: String? = null,
                        val cityStateZip: String? = null,) {

    /** The letters window: from the prequal letter's sending to the pre-approval letter's. */
    val startDate: Date? get() = prequalSentDate
    /**
     * This is null whenever preappSentDate is null, so the window can have a start but no end.
     */
    val endDate: Date? get() = preappSentDate

    /** A pre-approval letter may be generated when the loan allows pre-approval. */
    val approvalLetterAvailable: Boolean? get() = allowPreApproval

    /** A prequal letter may be generated when the loan allows prequal. */
    val preApprovalLetterAvailable: Boolean get() = allowPrequal

    /**
     * This is either LOAN or LOAN_APPLICATION and says which kind of record the other fields
     * describe.
     */
    enum class OverviewType {
        LOAN,
        LOAN_APPLICATION
    }
}
