/*
 * Builds the SylaVio model for the overview screen from one of two query fragments: mapLoan for a
 * loan and mapLoanApp for a loan application, each setting the matching type. The private
 * extensions convert the nested borrower, loan-application and partner fragments, which mapLoan
 * reaches through safe calls, so a missing nested object leaves its field null. The two sources
 * differ in shape, so the application path fills defaults and converts string fields itself.
 */
package app.mapper2

import app.dashboard.fragment.BorrowerOverview
import app.dashboard.fragment.LoanAppSylaVio
import app.dashboard.fragment.SylaVioPartnerFragment
import app.loan2.Borrower
import app.loan2.LoanAppOverview
import app.loan2.LoanMilestone
import app.loan2.Partner
import app.loan2.SylaVio
import app.dashboard.fragment.LoanAppOverview as LoanAppOverviewFragment
import app.dashboard.fragment.SylaVio as SylaVioFragment

/**
 * The overview of a loan or of a loan application, as the query fragments return it, in the form
 * the overview screen shows.
 */
object LoanMapper {

    /**
     * A loan keeps its nullable fields as they come, and only the nested fragments are converted.
     * Milestones are mapped one to one in the order received, while partners only drop their null
     * entries.
     */
    fun mapLoan(loan: SylaVioFragment): SylaVio = SylaVio(
        id = loan.id,
        guid = loan.guid,
        type = SylaVio.OverviewType.LOAN,
        allowCreditOrder = loan.allow_credit_order,
        allowPrequal = loan.allow_prequal,
        allowPreApproval = loan.allow_pre_approval,
        allowVOAOrder = loan.allow_voa_order,
        hasVOAOrder = loan.has_voa_order,
        pendingVOAOrders = loan.pending_voa_orders,
        latestLoanDocUploadDate = loan.latest_loan_doc_upload,
        loanMilestones = loan.loan_milestones.map {
            // A milestone whose definition is missing still gets a Definition, with a null name.
            LoanMilestone(it.isCurrentMilestone, LoanMilestone.Definition(it.loan_milestone_definition?.name))
        },
        borrower = loan.borrower?.borrowerOverview?.toBorrower(),
        coBorrower = loan.co_borrower?.borrowerOverview?.toBorrower(),
        loanAmount = loan.loan_amount,
        loanType = loan.loan_type,
        loanProgram = loan.loan_program,
        loanPurpose = loan.loan_purpose,
        loanApp = loan.user_loan_app?.loanAppOverview?.toOverview(),
        prequalSentDate = loan.prequal_sent_date,
        preappSentDate = loan.preapp_sent_date,
        partners = loan.partners?.filterNotNull(),
        buyerAgent = loan.buyer_agent?.partner?.sylaVioPartnerFragment?.toPartner(),
        sellerAgent = loan.seller_agent?.partner?.sylaVioPartnerFragment?.toPartner(),
        // The summary header's three lines show the loan's type, program and purpose, as the query fetches them
        loanName = loan.loan_type,
        streetAddress = loan.loan_program,
        cityStateZip = loan.loan_purpose,
    )

    /**
     * An application has no co-borrower, agents, partners or milestones, so those parameters keep
     * their defaults. The allow flags pass through except allowPrequal, where null means false.
     * pendingVoaOrders is a string here, so "3" gives 3 and a blank or non-numeric value gives
     * null. started and rejected also arrive as strings and are true only for exactly "true".
     * phasesComplete "2" gives phase 2, and anything unparsable gives 0.
     */
    fun mapLoanApp(loanApp: LoanAppSylaVio): SylaVio = SylaVio(
        id = loanApp.id,
        guid = loanApp.guid,
        type = SylaVio.OverviewType.LOAN_APPLICATION,
        allowCreditOrder = loanApp.allowCreditOrder,
        allowPrequal = loanApp.allowPrequal ?: false,
        allowPreApproval = loanApp.allowPreApproval,
        allowVOAOrder = loanApp.allowVoaOrder,
        hasVOAOrder = loanApp.hasVoaOrder,
        pendingVOAOrders = loanApp.pendingVoaOrders?.toIntOrNull(),
        // The application's user is its borrower; the borrower's own name wins when given
        borrower = Borrower(
            name = loanApp.borrower?.fullName ?: loanApp.appUser?.name ?: "",
            id = loanApp.appUser?.id ?: "",
            guid = loanApp.appUser?.guid ?: "",
            borrowerType = Borrower.BorrowerType.Borrower,
        ),
        loanApp = LoanAppOverview(
            submittedDate = null,
            allowCreditOrder = loanApp.allowCreditOrder,
            allowPreApproval = loanApp.allowPreApproval,
            allowPrequal = loanApp.allowPrequal ?: false,
            guid = loanApp.guid,
            status = LoanAppOverview.Status(
                started = loanApp.status?.started == "true",
                rejected = loanApp.status?.rejected == "true",
                submitted = loanApp.status?.submitted ?: false,
            ),
            statusMessage = loanApp.statusMessage ?: "",
            currentPhase = loanApp.phasesComplete?.toIntOrNull() ?: 0,
        ),
        prequalSentDate = loanApp.prequalSentDate,
        preappSentDate = loanApp.preappSentDate,
    )

    // A borrower's name falls back to their user's name; coBorrower marks the co-borrower
    private fun BorrowerOverview.toBorrower(): Borrower = Borrower(
        name = fullName ?: appUser?.name ?: "",
        id = appUser?.id ?: "",
        guid = appUser?.guid ?: "",
        borrowerType = if (coBorrower == true) Borrower.BorrowerType.CoBorrower else Borrower.BorrowerType.Borrower,
    )

    /**
     * The loan's own application fragment already types its status flags and phase count, so only
     * nulls need defaults: false for the flags, 0 for the phase and an empty status message.
     */
    private fun LoanAppOverviewFragment.toOverview(): LoanAppOverview = LoanAppOverview(
        submittedDate = submittedAt,
        allowCreditOrder = allowCreditOrder,
        allowPreApproval = allowPreApproval,
        allowPrequal = allowPrequal ?: false,
        guid = guid,
        status = LoanAppOverview.Status(
            started = status?.started ?: false,
            rejected = status?.rejected ?: false,
            submitted = status?.submitted ?: false,
        ),
        statusMessage = statusMessage ?: "",
        currentPhase = phasesComplete ?: 0,
    )

    /**
     * The partner's name field becomes the first name; the last name and image URL pass through,
     * null when missing.
     */
    private fun SylaVioPartnerFragment.toPartner(): Partner = Partner(
        firstName = name,
        lastName = lastName,
        profileImageUrl = profileImgUrl,
    )
}
