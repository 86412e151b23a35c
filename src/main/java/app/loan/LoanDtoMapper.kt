/*
 * Converts a FullLoanFragment into the same Loan2.LocalLoan that JsonLoanParser builds from JSON,
 * so both sources feed one local model. Nullable fragment fields are normalized as they are read:
 * strings become empty, counts become 0, flags go through isTruthy or default to false, and dates
 * are formatted with DateFormatter. Nested fragments are unwrapped and handed to each model type's
 * mapper. The result is assembled in one named-argument constructor call, and the mapper keeps no
 * state.
 */
package app.loan

import app.dashboard.fragment.FullLoanFragment
import app.eligibility.RateInfo
import app.model.CustomFormType
import app.ui.util.DateFormatter
import app.ui.util.isTruthy

object LoanDtoMapper {
    fun convertLoan(loan: FullLoanFragment): Loan2.LocalLoan {
        val loanGUID = loan.guid
        val alternateId = loan.alternateId
        // The key is built directly from the fragment's guid and alternateId rather than through
        // LoanKeys. Only this key carries the alternate id; the loan-app key does not.
        val loanKey = LoanKey(loanType = LoanType.LOAN, guid = loanGUID, alternateId = alternateId)
        val loanAppGUID = loan.loanAppGuid
        // Without a loan-app guid there is no loan-app key at all, so loanAppKey is null rather
        // than a key with an empty guid.
        val loanAppKey = if (loanAppGUID != null) LoanKey(loanType = LoanType.LOAN_APP, guid = loanAppGUID) else null
        val updatedAt = DateFormatter.format(loan.updatedAt)
        val createdAt = DateFormatter.format(loan.createdAt)
        val loanNumber = loan.loanNumber ?: ""
        val loanProgram = loan.loanProgram ?: ""
        val loanPurpose = loan.loanPurpose ?: ""
        // A present amount is turned into its string form and an absent one stays null, so
        // loanAmount remains String? as in the JSON path.
        val loanAmount = loan.loanAmount?.toString()
        val active = isTruthy(loan.active)
        // A missing term becomes an empty string and a present one is stringified, for example 30
        // becomes "30".
        val loanTerm = loan.loanTerm?.toString() ?: ""
        val loanType = loan.loanType ?: ""
        val amortizationType = loan.amortizationType ?: ""
        val allowCreditOrder = isTruthy(loan.allowCreditOrder)
        val hasCreditReports = isTruthy(loan.hasCreditReports)
        val hasLoanDocs = isTruthy(loan.hasLoanDocs)
        val allowLoanAppAccess = isTruthy(loan.allowLoanAppAccess)
        val prequalLetterSent = isTruthy(loan.prequalLetterSent)
        val allowPreApproval = isTruthy(loan.allowPreApproval)
        val allowVoaOrder = isTruthy(loan.allowVoaOrder)
        val allowPrequal = isTruthy(loan.allowPrequal)
        val allowObSearch = isTruthy(loan.allowObSearch)
        // These three are read as nullable Booleans and default straight to false, while the other
        // flags go through isTruthy.
        val partnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false
        val partnerCanViewMilestones = loan.partnerCanViewMilestones ?: false
        val dynamicLettersEnabled = loan.dynamicLettersEnabled ?: false
        val partnerTaskCount = PartnerTaskCount.fromResponse(loan.partnerTaskCount)
        // loan.milestones is used without a null check, but its null entries are dropped before
        // mapping, so [m1, null, m2] yields two milestones.
        val milestones = loan.milestones.filterNotNull().map { LoanMilestone.mapper(it.loanMilestone) }
        val loanFolder = loan.loanFolder ?: ""
        val loanProperty = LoanProperty.dtoMapper(loan.loanProperty?.loanProperty)
        val rateLockEnabled = isTruthy(loan.rateLockEnabled)
        val rateLocked = isTruthy(loan.rateLocked)
        val rateLockColor = loan.rateLockColor ?: ""
        // The expiry is formatted only when present; otherwise it becomes an empty string, and
        // DateFormatter is never called with null.
        val rateExpirationTime =
            loan.rateExpirationTime?.let { DateFormatter.format(it) } ?: ""
        // Rate info exists only when both obLoan and its obLoanFragment are present; otherwise
        // obRateInfo is null.
        val rateInfo = loan.obLoan?.obLoanFragment?.let { RateInfo.mapper(it) }
        // The DU-findings permissions are held under rate-lock-approval names but passed as
        // canViewDuFindings and canRequestDuFindings.
        val hasRateLockApproval = isTruthy(loan.canViewDuFindings)
        val canRequestRateLockApproval = isTruthy(loan.canRequestDuFindings)
        val hasCustomFormRequests = isTruthy(loan.hasCustomFormRequests)
        val hasDisclosures = isTruthy(loan.hasDisclosures)
        val disclosureAlertCount = loan.disclosureAlertCount ?: 0
        val buyerAgent = loan.buyerAgent?.let { Agent.fromResponseParser(it.agent) }
        val sellerAgent = loan.sellerAgent?.let { Agent.fromResponseParser(it.agent) }
        val allowRequestLoanInfoAccess = isTruthy(loan.allowRequestLoanInfoAccess)
        val isLastCompletedMilestoneVisible = isTruthy(loan.isLastCompletedMilestoneVisible)
        // loanDetails stays null when the fragment has none. The form requests, borrower pairs and
        // doc folders below fall back to empty lists instead.
        val loanDetails = loan.loanDetails?.filterNotNull()?.map { LoanDetail.mapper(it.loanDetail) }
        val hasVoaOrder = isTruthy(loan.hasVoaOrder)
        // The fragment's pendingVoaOrderCount and neededVoaOrderCount map to pendingVoaOrders and
        // needingReportApprovalVoaOrders, each defaulting to 0.
        val pendingVoaOrders = loan.pendingVoaOrderCount ?: 0
        val needingReportApprovalVoaOrders = loan.neededVoaOrderCount ?: 0
        val allowableFormRequests =
            loan.allowableFormRequests?.filterNotNull()?.map { CustomFormType.mapper(it.formType) } ?: listOf()
        val borrowerPairs = loan.borrowerPairs?.filterNotNull()?.map { BorrowerPair.mapper(it.borrowerPair) } ?: listOf()
        val borrower = loan.borrower?.let { LoanBorrower.dtoMapper(it.borrower) }
        val loanDocFolders =
            loan.loanDocFolders?.filterNotNull()?.map { LoanDocFolder.dtoMapper(it.loanDocFolder) } ?: listOf()
        // hasAppraisal, hasCompletedAppraisal, preApprovalLetterSent, loanDocs and appraisals are
        // not passed. They therefore take LocalLoan's constructor defaults here, whereas the JSON
        // path sets them.
        return Loan2.LocalLoan(
            loanKey = loanKey,
            loanAppKey = loanAppKey,
            updatedAt = updatedAt,
            createdAt = createdAt,
            loanNumber = loanNumber,
            loanProgram = loanProgram,
            loanPurpose = loanPurpose,
            loanAmount = loanAmount,
            active = active,
            loanTerm = loanTerm,
            loanType = loanType,
            amortizationType = amortizationType,
            allowCreditOrder = allowCreditOrder,
            hasCreditReports = hasCreditReports,
            hasLoanDocs = hasLoanDocs,
            prequalLetterSent = prequalLetterSent,
            allowPreApproval = allowPreApproval,
            allowVoaOrder = allowVoaOrder,
            allowPrequal = allowPrequal,
            allowObSearch = allowObSearch,
            allowLoanAppAccess = allowLoanAppAccess,
            partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
            partnerCanViewMilestones = partnerCanViewMilestones,
            partnerTaskCount = partnerTaskCount,
            dynamicLettersEnabled = dynamicLettersEnabled,
            milestones = milestones,
            loanFolder = loanFolder,
            loanProperty = loanProperty,
            rateLockEnabled = rateLockEnabled,
            rateLocked = rateLocked,
            rateLockColor = rateLockColor,
            rateExpirationTime = rateExpirationTime,
            obRateInfo = rateInfo,
            canViewDuFindings = hasRateLockApproval,
            canRequestDuFindings = canRequestRateLockApproval,
            hasCustomFormRequests = hasCustomFormRequests,
            hasDisclosures = hasDisclosures,
            disclosureAlertCount = disclosureAlertCount,
            buyerAgent = buyerAgent,
            sellerAgent = sellerAgent,
            allowRequestLoanInfoAccess = allowRequestLoanInfoAccess,
            isLastCompletedMilestoneVisible = isLastCompletedMilestoneVisible,
            loanDetails = loanDetails,
            hasVoaOrder = hasVoaOrder,
            pendingVoaOrders = pendingVoaOrders,
            needingReportApprovalVoaOrders = needingReportApprovalVoaOrders,
            allowableFormRequests = allowableFormRequests,
            borrowerPairs = borrowerPairs,
            borrower = borrower,
            loanDocFolders = loanDocFolders,
        )
    }
}
