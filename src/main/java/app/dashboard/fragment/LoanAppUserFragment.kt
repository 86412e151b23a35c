/*
 * Holds one app user as LoanAppUserFragmentAdapter decodes it: only id and guid are non-null, and
 * every other field and nested object may be null. The nested classes mirror the nested JSON
 * objects.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanAppUserFragment selection.
 */
data class LoanAppUserFragment(
    val id: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val allowLoanAppAccess: Boolean?,
    val lastActivityAt: Date?,
    val defaultLoanGuid: String?,
    val userLoanApps: List<UserLoanApp>?,
    val servicerProfile: ServicerProfile?,
    val loans: List<Loan>?,
    val loanBorrower: LoanBorrower?,
    val partner: Partner?,
    val user: User?
) {
    data class UserLoanApp(
        val guid: String?,
        val loanId: String?,
        val submitted: Boolean?,
        val submittedAt: Date?,
        val createdAt: Date?,
        val createdAtIndex: Int?,
        val updatedAt: Date?,
        val totalPhases: Int?,
        val phasesComplete: Int?
    )

    data class ServicerProfile(
        val guid: String?
    )

    /**
     * Built from one JSON object that is read twice: first for __typename, then again as a
     * LoanMilestoneFragment.
     */
    data class LoanMilestone(
        val __typename: String,
        val loanMilestoneFragment: LoanMilestoneFragment
    )

    /**
     * The same two-pass shape as LoanMilestone, holding a LoanPropertyFragment.
     */
    data class LoanProperty(
        val __typename: String,
        val loanPropertyFragment: LoanPropertyFragment
    )

    /**
     * loanMilestones and loanProperty hold these typename-plus-fragment wrappers rather than plain
     * fields.
     */
    data class Loan(
        val guid: String?,
        val createdAt: Date?,
        val updatedAt: Date?,
        val loanMilestones: List<LoanMilestone>?,
        val loanProperty: LoanProperty?,
        val loanAmount: Double?,
        val active: Boolean?,
        val loanNumber: String?
    )

    data class LoanBorrower(
        val id: String?,
        val homePhone: String?,
        val cellPhone: String?,
        val workPhone: String?
    )

    data class Partner(
        val id: String?,
        val guid: String?
    )

    data class User(
        val email: String?
    )
}
