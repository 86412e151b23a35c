/*
 * Holds a loan record as plain immutable data, with nested classes for milestones, borrowers, the
 * loan application and the buyer and seller agents; it has no behaviour beyond what a data class
 * generates. The types fix which fields may be null: id, guid, allow_prequal and loan_milestones
 * must be present, while most other values are optional.
 */
package app.dashboard.fragment

import java.util.Date

data class SylaVio(
    val id: String,
    val guid: String,
    val allow_credit_order: Boolean?,
    val allow_prequal: Boolean,
    val allow_pre_approval: Boolean?,
    val allow_voa_order: Boolean?,
    val has_voa_order: Boolean?,
    val pending_voa_orders: Int?,
    val latest_loan_doc_upload: Date?,
    val loan_milestones: List<Loan_milestone>,
    val borrower: Borrower?,
    val co_borrower: Co_borrower?,
    val loan_amount: Double?,
    val loan_type: String?,
    val loan_program: String?,
    val loan_purpose: String?,
    val prequal_sent_date: Date?,
    val preapp_sent_date: Date?,
    val user_loan_app: User_loan_app?,
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Any?>?
) {
    data class Loan_milestone(
        val isCurrentMilestone: Boolean,
        val loan_milestone_definition: Loan_milestone_definition?
    )

    data class Loan_milestone_definition(
        val name: String?
    )

    data class Borrower(
        val __typename: String,
        val borrowerOverview: BorrowerOverview
    )

    data class Co_borrower(
        val __typename: String,
        val borrowerOverview: BorrowerOverview
    )

    data class User_loan_app(
        val __typename: String,
        val loanAppOverview: LoanAppOverview
    )

    data class Buyer_agent(
        val partner: Partner?
    )

    /**
     * Partner, Partner1 and Partner2 have identical fields but are distinct types, so one cannot
     * be passed where another is expected; Buyer_agent uses Partner and Seller_agent uses
     * Partner1.
     */
    data class Partner(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )

    data class Seller_agent(
        val partner: Partner1?
    )

    data class Partner1(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )

    data class Partner2(
        val __typename: String,
        val sylaVioPartnerFragment: SylaVioPartnerFragment
    )
}
