/*
 * Turns loan data from two sources into flat loan records. RemoteLoanSerializer.parser reads one
 * JSON object key by key and calls parseLoanFlags to turn the loan_flag string into LoanFlag
 * entries, while SnapshotLoan.mapper reads a PaginatedLoanSnapshotFragment (imported as
 * LoanSnapshot) and leaves the flags empty. The JSON path passes false and 0 as fallbacks for
 * missing booleans and counts; the snapshot path turns nulls into false, 0 or empty text with
 * elvis operators and truthiness checks. The two record types share most field names but differ in
 * nullability, so code reading both cannot assume the same null rules. Neither path keeps state of
 * its own between calls.
 */
package app.loan

import app.eligibility.RateInfo
import org.json.JSONObject
import app.ui.util.isFalsy
import app.ui.util.isTruthy
import app.ui.util.optBooleanValue
import app.ui.util.optIntValue
import app.ui.util.optMappedList
import app.ui.util.optMappedListOrNull
import app.ui.util.optMappedObject
import app.ui.util.optStringOrDefault
import app.ui.util.optStringOrNull
import app.ui.util.optStringValue
import app.ui.util.toDateString
import app.model.CustomFormType
import app.dashboard.fragment.PaginatedLoanSnapshotFragment as LoanSnapshot

/**
 * Has no instance members; it only groups the flag helper in its companion and the two nested
 * record classes, which are named through it, as in LoanSerializers.SnapshotLoan. Being nested
 * rather than inner, those classes need no LoanSerializers instance.
 */
class LoanSerializers {

    /**
     * Holds parseLoanFlags so RemoteLoanSerializer.parser can call it as
     * LoanSerializers.parseLoanFlags with no instance; the snapshot mapper does not call it and
     * sets loanFlags to an empty list instead.
     */
    companion object {
        /**
         * Reads loan_flag as a single string, with "" as the fallback when the key is missing, and
         * keeps each LoanFlag whose flag text occurs in it as a substring. A flag whose flag is
         * null is always dropped, because the let then yields null and null == true is false. The
         * result follows LoanFlag.values() order, not the order in the string, and holds each flag
         * at most once however often its text repeats. Matching is by contains, so a flag text
         * lying inside a longer one also matches: with flag texts "A" and "AB" and loan_flag "AB",
         * both flags are kept.
         */
        fun parseLoanFlags(json: JSONObject): List<LoanFlag> = LoanFlag.values()
                .filter { flag -> flag.flag?.let { json.optStringOrDefault("loan_flag", "").contains(it) } == true }
    }

    /**
     * One loan as the JSON record gives it, built through parser. Most text and list fields are
     * non-null here, unlike in SnapshotLoan: updatedAt, loanNumber, loanProgram, loanPurpose,
     * loanTerm, loanType, amortizationType and loanFolder come from optStringValue, rateLockColor
     * and rateExpirationTime fall back to an empty string, and loanDocs, appraisals and
     * allowableFormRequests come from optMappedList. The nullable fields are those whose parser
     * call returns a nullable type, such as createdAt, loanAmount, loanAppKey, partnerTaskCount,
     * the agents, remoteProperty, rateInfo, borrower and the three lists read with
     * optMappedListOrNull. remoteLoanKey is non-null, coming from LoanKeys.parseKeyOrEmpty.
     */
    class RemoteLoanSerializer(
            val remoteLoanKey: LoanKey,
            val loanAppKey: LoanKey?,
            val updatedAt: String,
            val createdAt: String?,
            val loanNumber: String,
            val loanProgram: String,
            val loanPurpose: String,
            val loanAmount: String?,
            val active: Boolean,
            val loanTerm: String,
            val loanType: String,
            val amortizationType: String,
            val allowCreditOrder: Boolean,
            val hasCreditReports: Boolean,
            val allowLoanAppAccess: Boolean,
            val hasAppraisal: Boolean,
            val hasCompletedAppraisal: Boolean,
            val partnerCanViewDocStatusSection: Boolean,
            val partnerCanViewMilestones: Boolean,
            val partnerTaskCount: PartnerTaskCount?,
            val dymanicLetterEnabled: Boolean,
            val hasLoanDocs: Boolean,
            val prequalLetterSent: Boolean,
            val preApprovalLetterSent: Boolean,
            val allowPreApproval: Boolean,
            val allowVoaOrder: Boolean,
            val allowPreQualify: Boolean,
            val allowObSearch: Boolean,
            val loanMilestones: List<LoanMilestone>?,
            val loanFolder: String,
            val remoteProperty: LoanProperty?,
            val loanDocs: List<LoanDoc>,
            val appraisals: List<Appraisal>,
            val rateLockEnabled: Boolean,
            val rateLocked: Boolean,
            val rateLockColor: String,
            val rateExpirationTime: String,
            val rateInfo: RateInfo?,
            val canViewDuFindings: Boolean,
            val canRequestDuFindings: Boolean,
            val hasCustomFormRequests: Boolean,
            val hasDisclosures: Boolean,
            val disclosureAlertCount: Int,
            val buyerAgent: Agent?,
            val sellerAgent: Agent?,
            val allowRequestLoanInfoAccess: Boolean,
            val isLastCompletedMilestoneVisible: Boolean,
            val loanDetails: List<LoanDetail>?,
            val hasVoaOrder: Boolean,
            val pendingVoaOrders: Int,
            val needingReportApprovalVoaOrders: Int,
            val allowableFormRequests: List<CustomFormType>,
            val loanFlags: List<LoanFlag>,
            val borrower: LoanBorrower?,
            val loanDocFolders: List<LoanDocFolder>?
    ) {

        // Keeps parser as a function value rather than a method, so it can be handed directly to
        // helpers that take a (JSONObject) -> T. This file hands LoanMilestone.parser,
        // LoanDoc.jsonParser and the other nested parsers to optMappedObject and optMappedList in
        // the same way. The lambda captures nothing, so one instance serves every call.
        companion object {
            /**
             * Reads every field into a local before a single constructor call. Several keys differ
             * from the property they feed: dynamic_letters_enabled goes to dymanicLetterEnabled,
             * allow_prequal to allowPreQualify, remote_loan_milestones to loanMilestones,
             * remote_loan_property to remoteProperty, ob_rate_info to rateInfo and
             * remote_loan_borrower to borrower, so renaming a property does not change what is
             * read. Booleans pass false and counts pass 0 as fallbacks. The loan key is parsed
             * with LoanType.REMOTE_LOAN from remote_loan_guid, and the app key with
             * LoanType.LOAN_APP from loan_app_guid. Lists read with optMappedListOrNull can come
             * back null, while those read with optMappedList are typed non-null.
             */
            val parser: (JSONObject) -> RemoteLoanSerializer = { json ->
                val remoteLoanKeyOrEmpty = LoanKeys.parseKeyOrEmpty(json, LoanType.REMOTE_LOAN, "remote_loan_guid")
                val loanAppKey = LoanKeys.parseKey(json, LoanType.LOAN_APP, "loan_app_guid")
                val updatedAt = json.optStringValue("updated_at")
                val createdAt: String? = json.optStringOrNull("created_at")
                val loanNumber: String = json.optStringValue("loan_number")
                val loanProgram: String = json.optStringValue("loan_program")
                val loanPurpose: String = json.optStringValue("loan_purpose")
                val loanAmount: String? = json.optStringOrNull("loan_amount")
                val active: Boolean = json.optBooleanValue("active", false)
                val loanTerm: String = json.optStringValue("loan_term")
                val loanType: String = json.optStringValue("loan_type")
                val amortizationType: String = json.optStringValue("amortization_type")
                val allowCreditOrder: Boolean = json.optBooleanValue("allow_credit_order", false)
                val hasCreditReports: Boolean = json.optBooleanValue("has_credit_reports", false)
                val dymanicLetterEnabled = json.optBooleanValue("dynamic_letters_enabled", false)
                val hasLoanDocs = json.optBooleanValue("has_loan_docs", false)
                val allowLoanAppAccess: Boolean = json.optBooleanValue("allow_loan_app_access", false)
                val hasAppraisal: Boolean = json.optBooleanValue("has_appraisal", false)
                val hasCompletedAppraisal: Boolean = json.optBooleanValue("has_completed_appraisal", false)
                val partnerCanViewDocStatusSection = json.optBooleanValue("partner_can_view_doc_status_section", false)
                val partnerCanViewMilestones = json.optBooleanValue("partner_can_view_milestones", false)
                val partnerTaskCount: PartnerTaskCount? = json.optMappedObject("partner_task_count", PartnerTaskCount.parser)
                val prequalLetterSent = json.optBooleanValue("prequal_letter_sent", false)
                val preApprovalLetterSent = json.optBooleanValue("pre_approval_letter_sent", false)
                val allowPreApproval = json.optBooleanValue("allow_pre_approval", false)
                val allowVoaOrder = json.optBooleanValue("allow_voa_order", false)
                val allowPreQualify = json.optBooleanValue("allow_prequal", false)
                val allowObSearch = json.optBooleanValue("allow_ob_search", false)
                val loanMilestones: List<LoanMilestone>? = json.optMappedListOrNull("remote_loan_milestones", LoanMilestone.parser)
                val loanFolder: String = json.optStringValue("loan_folder")
                val remoteLoanProperty: LoanProperty? = json.optMappedObject("remote_loan_property", LoanProperty.jsonParser)
                val loanDocs: List<LoanDoc> = json.optMappedList("loan_docs", LoanDoc.jsonParser)
                val appraisals: List<Appraisal> = json.optMappedList("appraisals", Appraisal.parser)
                val rateLockEnabled = json.optBooleanValue("rate_lock_enabled", false)
                val rateLocked = json.optBooleanValue("rate_locked", false)
                val rateLockColor = json.optStringOrDefault("rate_lock_color", "")
                val rateExpirationTime = json.optStringOrDefault("rate_expiration_time", "")
                val rateInfo: RateInfo? = json.optMappedObject("ob_rate_info", RateInfo.parser)
                val canViewDuFindings = json.optBooleanValue("can_view_du_findings", false)
                val canRequestDuFindings = json.optBooleanValue("can_request_du_findings", false)
                val hasCustomFormRequests = json.optBooleanValue("has_custom_form_requests", false)
                val hasDisclosures = json.optBooleanValue("has_disclosures", false)
                val disclosureAlertCount = json.optIntValue("disclosure_alert_count", 0)
                val buyerAgent: Agent? = json.optMappedObject("buyer_agent", Agent.fromJsonParser)
                val sellerAgent: Agent? = json.optMappedObject("seller_agent", Agent.fromJsonParser)
                val allowRequestLoanInfoAccess = json.optBooleanValue("allow_request_loan_info_access", false)
                val isLastCompletedMilestoneVisible = json.optBooleanValue("is_last_completed_milestone_visible", false)
                val loanDetails: List<LoanDetail>? = json.optMappedListOrNull("loan_details", LoanDetail.parser)
                val hasVoaOrder = json.optBooleanValue("has_voa_order", false)
                val pendingVoaOrders = json.optIntValue("pending_voa_orders", 0)
                val needingReportApprovalVoaOrders = json.optIntValue("needing_report_approval_voa_orders", 0)
                val allowableFormRequests = json.optMappedList("allowable_form_requests", CustomFormType.parser)

                val loanFlags = LoanSerializers.parseLoanFlags(json)

                val loanBorrower: LoanBorrower? = json.optMappedObject("remote_loan_borrower", LoanBorrower.parser)
                val loanDocFolders = json.optMappedListOrNull("loan_doc_folders", LoanDocFolder.parser)

                RemoteLoanSerializer(
                        remoteLoanKey = remoteLoanKeyOrEmpty,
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
                        allowLoanAppAccess = allowLoanAppAccess,
                        hasAppraisal = hasAppraisal,
                        hasCompletedAppraisal = hasCompletedAppraisal,
                        partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
                        partnerCanViewMilestones = partnerCanViewMilestones,
                        partnerTaskCount = partnerTaskCount,
                        dymanicLetterEnabled = dymanicLetterEnabled,
                        hasLoanDocs = hasLoanDocs,
                        prequalLetterSent = prequalLetterSent,
                        preApprovalLetterSent = preApprovalLetterSent,
                        allowPreApproval = allowPreApproval,
                        allowVoaOrder = allowVoaOrder,
                        allowPreQualify = allowPreQualify,
                        allowObSearch = allowObSearch,
                        loanMilestones = loanMilestones,
                        loanFolder = loanFolder,
                        remoteProperty = remoteLoanProperty,
                        loanDocs = loanDocs,
                        appraisals = appraisals,
                        rateLockEnabled = rateLockEnabled,
                        rateLocked = rateLocked,
                        rateLockColor = rateLockColor,
                        rateExpirationTime = rateExpirationTime,
                        rateInfo = rateInfo,
                        canViewDuFindings = canViewDuFindings,
                        canRequestDuFindings = canRequestDuFindings,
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
                        loanFlags = loanFlags,
                        borrower = loanBorrower,
                        loanDocFolders = loanDocFolders)
            }
        }
    }

    /**
     * One loan as SnapshotLoan.mapper builds it from a snapshot fragment. Most of the
     * RemoteLoanSerializer fields are made nullable or given defaults here, and sectionCount,
     * sectionUncheckedCount and borrowerPairs are added. mapper passes only key, the dates,
     * loanAmount, active, the partner flags and task count, milestones, the rate lock fields,
     * rateInfo, the alert and VOA counts, loanFlags, the two section counts and borrowerPairs.
     * Every other field keeps its default, so for a mapped snapshot loanNumber, loanProgram,
     * loanDocs, the agents and similar fields are null, and flags such as allowCreditOrder or
     * hasDisclosures are false. Every caller must pass the parameters that have no default, such
     * as active.
     */
    class SnapshotLoan(
            val key: LoanKey,
            val loanAppKey: LoanKey? = null,
            val updatedAt: String?,
            val createdAt: String?,
            val loanNumber: String? = null,
            val loanProgram: String? = null,
            val loanPurpose: String? = null,
            val loanAmount: String?,
            val active: Boolean,
            val loanTerm: String? = null,
            val loanType: String? = null,
            val amortizationType: String? = null,
            val allowCreditOrder: Boolean = false,
            val hasCreditReports: Boolean = false,
            val allowLoanAppAccess: Boolean = false,
            val hasAppraisal: Boolean = false,
            val hasCompletedAppraisal: Boolean = false,
            val partnerCanViewDocStatusSection: Boolean,
            val partnerCanViewMilestones: Boolean,
            val partnerTaskCount: PartnerTaskCount?,
            val dymanicLetterEnabled: Boolean = false,
            val hasLoanDocs: Boolean = false,
            val prequalLetterSent: Boolean = false,
            val preApprovalLetterSent: Boolean = false,
            val allowPreApproval: Boolean = false,
            val allowVoaOrder: Boolean = false,
            val allowPreQualify: Boolean = false,
            val allowObSearch: Boolean = false,
            val loanMilestones: List<LoanMilestone>?,
            val loanFolder: String? = null,
            val remoteProperty: LoanProperty? = null,
            val loanDocs: List<LoanDoc>? = null,
            val appraisals: List<Appraisal>? = null,
            val rateLockEnabled: Boolean,
            val rateLocked: Boolean,
            val rateLockColor: String,
            val rateExpirationTime: String? = null,
            val rateInfo: RateInfo?,
            val canViewDuFindings: Boolean = false,
            val canRequestDuFindings: Boolean = false,
            val hasCustomFormRequests: Boolean = false,
            val hasDisclosures: Boolean = false,
            val disclosureAlertCount: Int,
            val buyerAgent: Agent? = null,
            val sellerAgent: Agent? = null,
            val allowRequestLoanInfoAccess: Boolean = false,
            val isLastCompletedMilestoneVisible: Boolean,
            val loanDetails: List<LoanDetail>? = null,
            val hasVoaOrder: Boolean = false,
            val pendingVoaOrders: Int,
            val needingReportApprovalVoaOrders: Int,
            val allowableFormRequests: List<CustomFormType>? = null,
            val loanFlags: List<LoanFlag>,
            val borrower: LoanBorrower? = null,
            val loanDocFolders: List<LoanDocFolder>? = null,
            val sectionCount: Int,
            val sectionUncheckedCount: Int,
            val borrowerPairs: List<BorrowerPair> = emptyList()) {

        // borrowerOf is private and only mapper calls it, once for the borrower and once for the
        // co-borrower of each pair. It turns null names, phones, email and econsent status into
        // empty strings, while id and guid pass through unchanged. In mapper, a missing
        // loanMilestones list becomes an empty list rather than null, and rateInfo stays null if
        // obLoan or its fragment is null. A pair with no pairIndex gets index 0, and a pair whose
        // borrower or co-borrower fragment is missing keeps null in that slot. A null
        // borrowerPairs list gives an empty list.
        companion object {
            /** A borrower as the snapshot's borrower pairs carry it (the app user is left out). */
            private fun borrowerOf(it: app.dashboard.fragment.LoanBorrowerFragment) = LoanBorrower(
                    firstName = it.firstName ?: "", lastName = it.lastName ?: "", id = it.id,
                    unformattedPhone = it.mainPhone ?: "", unformattedHomePhone = it.homePhone ?: "",
                    unformattedCellPhone = it.cellPhone ?: "", unformattedWorkPhone = it.workPhone ?: "",
                    email = it.email ?: "", econsentStatus = it.econsentStatus ?: "", loanBorrowerGuid = it.guid)

            /**
             * The key is always LoanType.LOAN, built from the snapshot id and guid, and loanAppKey
             * is never set. Nullable counts become 0 and nullable booleans become false. The
             * snapshot selection carries no loan flags, so loanFlags is empty. sectionCount is the
             * number of appraisals and sectionUncheckedCount the number of their history entries
             * the servicer has not read. Example: appraisals whose entries are read [true, false]
             * and [false, false] give sectionCount 2 and sectionUncheckedCount 3.
             */
            val mapper: (LoanSnapshot) -> SnapshotLoan = { loan ->
                val key = LoanKey(LoanType.LOAN, loan.guid, loan.id)
                val updatedAt = loan.updatedAt.toDateString()
                val createdAt = loan.createdAt.toDateString()
                val loanAmount = loan.loanAmount?.toString()
                val active = loan.active.isTruthy
                val milestones = loan.loanMilestones.orEmpty().map { LoanMilestone.fragmentMapper(it.loanMilestoneFragment) }
                // Sums, over all appraisals, the history entries whose read flag is falsy
                val sectionUncheckedCount = loan.appraisals
                        ?.sumOf { appraisal -> appraisal.appraisalHistories?.nodes?.count { it.servicerRead.isFalsy } ?: 0 } ?: 0
                val sectionCount = loan.appraisals?.size ?: 0
                val rateLockEnabled = loan.rateLockEnabled.isTruthy
                val rateLocked = loan.rateLocked.isTruthy
                val rateLockColor = loan.rateLockColor ?: ""
                val rateInfo = loan.obLoan?.obLoanFragment?.let { RateInfo.mapper(it) }
                val disclosureAlertCount = loan.disclosureAlertCount ?: 0
                val pendingVoaOrders = loan.pendingVoaOrders ?: 0
                val needingReportApprovalVoaOrders = loan.needingReportApprovalVoaOrders ?: 0
                val loanFlags = emptyList<LoanFlag>()
                val isLastCompletedMilestoneVisible = loan.isLastCompletedMilestoneVisible ?: false
                val partnerCanViewDocStatusSection = loan.partnerCanViewDocStatusSection ?: false
                val partnerCanViewMilestones = loan.partnerCanViewMilestones ?: false
                val partnerTaskCount = PartnerTaskCount.mapper(loan.partnerLoanTaskCount)
                val borrowerPairs = loan.borrowerPairs.orEmpty().map { it.borrowerPairFragment }.map { pair ->
                    BorrowerPair(pair.pairIndex ?: 0, pair.pairId, pair.borrower?.loanBorrowerFragment?.let(::borrowerOf),
                            pair.coBorrower?.loanBorrowerFragment?.let(::borrowerOf))
                }

                SnapshotLoan(
                        key = key,
                        updatedAt = updatedAt,
                        createdAt = createdAt,
                        loanAmount = loanAmount,
                        active = active,
                        partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
                        partnerCanViewMilestones = partnerCanViewMilestones,
                        partnerTaskCount = partnerTaskCount,
                        loanMilestones = milestones,
                        rateLockEnabled = rateLockEnabled,
                        rateLocked = rateLocked,
                        rateLockColor = rateLockColor,
                        rateInfo = rateInfo,
                        disclosureAlertCount = disclosureAlertCount,
                        isLastCompletedMilestoneVisible = isLastCompletedMilestoneVisible,
                        pendingVoaOrders = pendingVoaOrders,
                        needingReportApprovalVoaOrders = needingReportApprovalVoaOrders,
                        loanFlags = loanFlags,
                        sectionCount = sectionCount,
                        sectionUncheckedCount = sectionUncheckedCount,
                        borrowerPairs = borrowerPairs)
            }
        }

    }


}
