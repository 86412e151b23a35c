/*
 * Builds a Loan2.LocalLoan from a JSON object by reading each field through the opt helpers, with
 * explicit fallbacks given for flags, counts and the rate-lock strings. Scalars, flags and counts
 * are read first. Nested objects and lists go to the parser that each model type exposes.
 * Everything is then passed by name into a single LocalLoan constructor call. parseLoan keeps no
 * state, and each call reads only the object it is given. It yields the same type as
 * LoanDtoMapper.convertLoan, which starts from a FullLoanFragment instead of JSON.
 */
package app.loan

import app.eligibility.RateInfo
import app.model.CustomFormType
import app.ui.util.optBoolean
import app.ui.util.optInt
import app.ui.util.optMappedList
import app.ui.util.optMappedListOrNull
import app.ui.util.optMappedObject
import app.ui.util.optString
import app.ui.util.optStringOrDefault
import app.ui.util.optStringOrNull
import org.json.JSONObject

object JsonLoanParser {
    fun parseLoan(it: JSONObject): Loan2.LocalLoan {
        // Loan keys
        val loanKey = LoanKeys.parseKeyOrEmpty(it, LoanType.LOAN, "loan_guid")
        val loanAppKey = LoanKeys.parseKey(it, LoanType.LOAN_APP, "loan_app_guid")

        // Base data
        val updatedAt = optString(it, "updated_at")
        // createdAt uses the OrNull helper while updatedAt above uses optString, so the two
        // timestamps can differ in how an absent key comes through.
        val createdAt = optStringOrNull(it, "created_at")
        var loanNumber = optString(it, "loan_number")
        val loanProgram = optString(it, "loan_program")
        val loanPurpose = optString(it, "loan_purpose")
        // The amount stays a nullable string rather than a number, matching the String? that the
        // other two mappers produce with toString.
        val loanAmount = optStringOrNull(it, "loan_amount")

        // Flags
        val isActive = optBoolean(it, "active", false)

        val loanTerm = optString(it, "loan_term")
        val loanType = optString(it, "loan_type")
        val amortizationType = optString(it, "amortization_type")
        val allowCreditOrder = optBoolean(it, "allow_credit_order", false)
        val hasCreditReports = optBoolean(it, "has_credit_reports", false)
        val hasLoanDocs = optBoolean(it, "has_loan_docs", false)
        val allowLoanAppAccess = optBoolean(it, "allow_loan_app_access", false)
        val hasAppraisal = optBoolean(it, "has_appraisal", false)
        val hasCompletedAppraisal = optBoolean(it, "has_completed_appraisal", false)
        val partnerCanViewDocStatusSection = optBoolean(it, "partner_can_view_doc_status_section", false)
        val partnerCanViewMilestones = optBoolean(it, "partner_can_view_milestones", false)
        val dynamicLettersEnabled = optBoolean(it, "dynamic_letters_enabled", false)
        val partnerTaskCount = optMappedObject(it, "partner_task_count", PartnerTaskCount.fromJson)
        val prequalLetterSent = optBoolean(it, "prequal_letter_sent", false)
        val preApprovalLetterSent = optBoolean(it, "pre_approval_letter_sent", false)
        // The JSON key allow_pre_approval feeds the allowPreApproval argument; the local name
        // hasPreApproval does not change what is passed.
        val hasPreApproval = optBoolean(it, "allow_pre_approval", false)
        // This is the only flag in this method with true as its fallback. A response without
        // allow_voa_order leaves VOA ordering allowed, while every other absent flag here reads as
        // false.
        val hasVOA = optBoolean(it, "allow_voa_order", true)
        val hasPrequal = optBoolean(it, "allow_prequal", false)
        val hasObSearch = optBoolean(it, "allow_ob_search", false)
        // Lists
        val milestones = optMappedListOrNull(it, "loan_milestones", LoanMilestone.Companion.parser)

        // Collections
        val loanFolder = optString(it, "loan_folder")
        // Nested objects are handed to each model's own parser; what comes back for a missing key
        // is decided by optMappedObject.
        val loanProperty = optMappedObject(it, "loan_property", LoanProperty.jsonParser)
        val loanDocs = optMappedList<LoanDoc>(it, "loan_docs", LoanDoc.jsonParser)
        val appraisals = optMappedList<Appraisal>(it, "appraisals", Appraisal.parser)
        val rateLockEnabled = optBoolean(it, "rate_lock_enabled", false)
        val rateLocked = optBoolean(it, "rate_locked", false)
        val rateLockColor = optStringOrDefault(it, "rate_lock_color", "")
        val rateExpirationTime = optStringOrDefault(it, "rate_expiration_time", "")
        val obRateInfo = optMappedObject(it, "ob_rate_info", RateInfo.parser)
        // can_view_du_findings and can_request_du_findings are held under rate-lock-approval names
        // here, but they are passed as canViewDuFindings and canRequestDuFindings.
        val hasRateLockApproval = optBoolean(it, "can_view_du_findings", false)
        val canRequestRateLockApproval = optBoolean(it, "can_request_du_findings", false)
        val hasCustomFormRequests = optBoolean(it, "has_custom_form_requests", false)
        val hasDisclosures = optBoolean(it, "has_disclosures", false)
        // This count and the two VOA counts below fall back to 0 when their keys are absent.
        val disclosureAlertCount = optInt(it, "disclosure_alert_count", 0)
        // Buyer and seller agents share one parser and differ only in the key they read.
        val buyerAgent = optMappedObject(it, "buyer_agent", Agent.fromJsonParser)
        val sellerAgent = optMappedObject(it, "seller_agent", Agent.fromJsonParser)
        val allowRequestLoanInfoAccess = optBoolean(it, "allow_request_loan_info_access", false)
        val isLastCompletedMilestoneVisible = optBoolean(it, "is_last_completed_milestone_visible", false)
        val loanDetails = optMappedListOrNull(it, "loan_details", LoanDetail.Companion.parser)
        val hasVoaOrder = optBoolean(it, "has_voa_order", false)
        val pendingVoaOrders = optInt(it, "pending_voa_orders", 0)
        val needingReportApprovalVoaOrders = optInt(it, "needing_report_approval_voa_orders", 0)
        val allowableFormRequests = optMappedList(it, "allowable_form_requests", CustomFormType.parser)
        // Unlike every other field, borrower pairs are not read from a named key here; parseFlags
        // receives the whole JSON object.
        val borrowerPairs = Loan2.Companion.parseFlags(it)

        val loanBorrower = optMappedObject(it, "loan_borrower", LoanBorrower.parser)
        val loanDocFolders = optMappedListOrNull(it, "loan_doc_folders", LoanDocFolder.parser)
        // Arguments are passed by name, so their order here need not follow the constructor's
        // parameter order, and every local computed above is passed.
        return Loan2.LocalLoan(
            loanKey = loanKey,
            loanAppKey = loanAppKey,
            updatedAt = updatedAt,
            createdAt = createdAt,
            loanNumber = loanNumber,
            loanProgram = loanProgram,
            loanPurpose = loanPurpose,
            loanAmount = loanAmount,
            active = isActive,
            loanTerm = loanTerm,
            loanType = loanType,
            amortizationType = amortizationType,
            allowCreditOrder = allowCreditOrder,
            hasCreditReports = hasCreditReports,
            allowLoanAppAccess = allowLoanAppAccess,
            hasAppraisal = hasAppraisal,
            hasCompletedAppraisal = hasCompletedAppraisal,
            partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
            partnerCanViewMilestones = partnerCanViewMilestones,
            partnerTaskCount = partnerTaskCount,
            dynamicLettersEnabled = dynamicLettersEnabled,
            hasLoanDocs = hasLoanDocs,
            prequalLetterSent = prequalLetterSent,
            preApprovalLetterSent = preApprovalLetterSent,
            allowPreApproval = hasPreApproval,
            allowVoaOrder = hasVOA,
            allowPrequal = hasPrequal,
            allowObSearch = hasObSearch,
            milestones = milestones,
            loanFolder = loanFolder,
            loanProperty = loanProperty,
            loanDocs = loanDocs,
            appraisals = appraisals,
            rateLockEnabled = rateLockEnabled,
            rateLocked = rateLocked,
            rateLockColor = rateLockColor,
            rateExpirationTime = rateExpirationTime,
            obRateInfo = obRateInfo,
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
            borrower = loanBorrower,
            loanDocFolders = loanDocFolders,
        )
    }
}
