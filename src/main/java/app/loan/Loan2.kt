/*
 * Keeps every loan shape behind one sealed type, so list, detail and search code can read a loan
 * without knowing where it came from. Loan2 gives its optional members null, empty or zero
 * defaults and fills AbstractLoan's members from them. It also derives values such as the borrower
 * names, the search words and the badge total. Each subclass overrides only what it has, either as
 * constructor properties or by forwarding to a wrapped record or snapshot. Each subclass writes
 * itself through buildSerializedMap, and the companions hand out the readers that rebuild loans
 * from JSON, GraphQL fragments or mapper input.
 */
package app.loan

import app.dashboard.fragment.FullLoanFragment
import app.dashboard.fragment.PaginatedLoanSnapshotFragment as LoanSnapshot
import app.eligibility.RateInfo
import app.json.toResponseConverter
import app.model.CustomFormType
import contacts.AbstractContact.AppUserContact
import lending.CreditState
import org.json.JSONObject
import java.util.Date
import app.ui.util.DateFormatter

/**
 * A loan as the app holds it: the full cached loan (LocalLoan), a loan without app users
 * (RemoteLoan), the loan shown in the bottom sheet (BottomSheetLoan), a search result
 * (SnapshotLoan) and a row of the loans list (DetailItem). Members a kind does not carry read as
 * empty, false or null.
 */
sealed class Loan2 : AbstractLoan() {

    /**
     * This is the only member each kind must supply. status and loanId return it as is, getLoanId
     * falls back to its alternateId, and every buildSerializedMap writes its loanType.id under
     * abstract_loan_type.
     */
    abstract val loanKey: LoanKey

    /**
     * These open members give null, false, 0 or an empty list unless a kind overrides them, so
     * code reading any kind needs no type check. DetailItem, for example, leaves milestones null,
     * so its completedMilestoneCount is 0 and getFirstIncompleteMilestone is null.
     */
    open val loanAppKey: LoanKey? get() = null
    /**
     * createdAt and updatedAt are raw strings. LocalLoan and RemoteLoan narrow updatedAt to a
     * non-null String, and LocalLoan's defaults to empty.
     */
    open val createdAt: String? get() = null
    open val updatedAt: String? get() = null
    /**
     * The amount stays text as received, and each kind writes it under loan_amount.
     */
    open val loanAmount: String? get() = null
    /**
     * Milestones drive completedMilestoneCount and getFirstIncompleteMilestone. RemoteLoan writes
     * them as remote_loan_milestones; LocalLoan and BottomSheetLoan write them as loan_milestones.
     */
    open val milestones: List<LoanMilestone>? get() = null
    open val loanProperty: LoanProperty? get() = null
    open val loanDocs: List<LoanDoc>? get() = null
    open val appraisals: List<Appraisal>? get() = null
    open val loanDocFolders: List<LoanDocFolder>? get() = null
    /**
     * Unlike its nullable neighbours, this list defaults to empty, so primaryBorrower, coBorrower
     * and flags can walk it without a null check.
     */
    open val borrowerPairs: List<BorrowerPair> get() = emptyList()
    /**
     * This is a kind's own borrower, which primaryBorrower takes ahead of any pair. Only LocalLoan
     * and RemoteLoan supply one.
     */
    open val borrower: LoanBorrower? get() = null
    /**
     * getTotalNotificationCount reads this as total minus complete.
     */
    open val partnerTaskCount: PartnerTaskCount? get() = null
    open val partnerCanViewDocStatusSection: Boolean get() = false
    open val partnerCanViewMilestones: Boolean get() = false
    /**
     * Also read as rateInfo. LocalLoan and RemoteLoan write it through toFieldMap under
     * ob_rate_info.
     */
    open val obRateInfo: RateInfo? get() = null
    open val rateLockEnabled: Boolean get() = false
    open val rateLocked: Boolean get() = false
    /**
     * Nullable here. LocalLoan, RemoteLoan and SnapshotLoan narrow it to a non-null String, while
     * BottomSheetLoan keeps it nullable.
     */
    open val rateLockColor: String? get() = null
    open val hasCustomFormRequests: Boolean get() = false
    open val isLastCompletedMilestoneVisible: Boolean get() = false
    /**
     * disclosureAlertCount, pendingVoaOrders and needingReportApprovalVoaOrders, together with the
     * open task count, make up getTotalNotificationCount.
     */
    open val disclosureAlertCount: Int get() = 0
    open val pendingVoaOrders: Int get() = 0
    open val needingReportApprovalVoaOrders: Int get() = 0

    /**
     * AbstractLoan's status and loanId are both answered by loanKey, so a kind that overrides
     * loanKey changes all three.
     */
    override val status: LoanKey
        get() = loanKey

    override val loanId: LoanKey?
        get() = loanKey

    /**
     * Blank unless overridden. LocalLoan, RemoteLoan and BottomSheetLoan override it, so for
     * SnapshotLoan and DetailItem getLoanId shows loanKey.alternateId and flags leaves the number
     * out.
     */
    override val loanNumber: String
        get() = ""

    // The list shows the primary borrower's name as the loan's title.
    override val title: String
        get() = primaryBorrowerName

    /**
     * A loan without a property gives an empty description rather than null, and flags then drops
     * it as blank.
     */
    override val description: String
        get() = loanProperty?.fullAddress.orEmpty()

    /**
     * AbstractLoan's docFolders is loanDocFolders under another name.
     */
    override val docFolders: List<LoanDocFolder>?
        get() = loanDocFolders

    /**
     * The primary borrower's app-user contact. It is null when no borrower is found or the
     * borrower has none, and getRequestManagerText then gives an empty string.
     */
    override val repaymentInfo: AppUserContact?
        get() = primaryBorrower?.appUser

    /**
     * Empty when no primary borrower is found.
     */
    override val phone: String
        get() = primaryBorrower?.phone.orEmpty()

    /**
     * None of the kinds here overrides logs, so each gives an empty list.
     */
    override val logs: List<LoanAppLog>
        get() = emptyList()

    // The words a loan search matches: the number, the borrowers' names and the address.
    override val flags: Set<String>
        get() = (listOf(loanNumber, description) + borrowerPairs.flatMap {
            // Take loanNumber "1001", a description of "1 Main St", and one pair whose borrower's
            // fullName() is "Ann Lee" with no co-borrower: the set is {"1001", "1 Main St", "Ann
            // Lee"}. A blank number or address is filtered out, and repeated names collapse in the
            // Set.
            listOfNotNull(it.borrower?.fullName(), it.coborrower?.fullName())
        }).filter { it.isNotBlank() }.toSet()

    /**
     * The phase argument is not read. Every phase formats to the title, which is the primary
     * borrower's name except where a kind overrides title.
     */
    override fun formatPhase(phase: Int?): String? = title

    /**
     * borrowers, loanMilestones, property, rateInfo, isRateLockEnabled and isRateLocked are second
     * names for the open members. They add no logic, so overriding the open member changes the
     * alias too.
     */
    val borrowers: List<BorrowerPair>
        get() = borrowerPairs

    val loanMilestones: List<LoanMilestone>?
        get() = milestones

    val property: LoanProperty?
        get() = loanProperty

    val rateInfo: RateInfo?
        get() = obRateInfo

    val isRateLockEnabled: Boolean
        get() = rateLockEnabled

    val isRateLocked: Boolean
        get() = rateLocked

    /**
     * createdAtText and updatedAtText pass the raw string straight to DateFormatter.formatDate;
     * the string is null for kinds that lack it.
     */
    val createdAtText: String
        get() = DateFormatter.formatDate(createdAt)

    val updatedAtText: String
        get() = DateFormatter.formatDate(updatedAt)

    /**
     * The loan's own borrower when it has one, else the first borrower of the pairs, else the
     * first co-borrower.
     */
    val primaryBorrower: LoanBorrower?
        get() = borrower
            ?: borrowerPairs.firstNotNullOfOrNull { it.borrower }
            ?: borrowerPairs.firstNotNullOfOrNull { it.coborrower }

    /**
     * Empty when no borrower is found in either the loan or its pairs.
     */
    val primaryBorrowerName: String
        get() = primaryBorrower?.fullName().orEmpty()

    /**
     * Unlike primaryBorrower, this skips the loan's own borrower and takes the first non-null
     * co-borrower across the pairs. A loan whose only person is a co-borrower therefore returns
     * the same person here and from primaryBorrower.
     */
    val coBorrower: LoanBorrower?
        get() = borrowerPairs.firstNotNullOfOrNull { it.coborrower }

    /**
     * Repeats coBorrower's search and is empty when no pair has a co-borrower.
     */
    val coBorrowerName: String
        get() = borrowerPairs.firstNotNullOfOrNull { it.coborrower }?.fullName().orEmpty()

    /**
     * A missing list counts as 0. With milestones [complete, complete, incomplete] this is 2, and
     * getFirstIncompleteMilestone gives the third.
     */
    val completedMilestoneCount: Int
        get() = milestones?.count { it.isComplete } ?: 0

    fun getFirstIncompleteMilestone(): LoanMilestone? = milestones?.firstOrNull { !it.isComplete }

    /**
     * isPartnerCanViewDocStatusSection, isPartnerCanViewMilestones and hasCustomFormRequests()
     * return the open properties in method form.
     */
    fun isPartnerCanViewDocStatusSection(): Boolean = partnerCanViewDocStatusSection

    fun isPartnerCanViewMilestones(): Boolean = partnerCanViewMilestones

    /**
     * A function and a property both named hasCustomFormRequests coexist. Kotlin picks the
     * function for a call with parentheses and the property for the bare name.
     */
    fun hasCustomFormRequests(): Boolean = hasCustomFormRequests

    /**
     * JvmName renames the JVM method, because the borrowerPairs property already has a getter
     * named getBorrowerPairs that would clash with it.
     */
    @JvmName("borrowerPairsList")
    fun getBorrowerPairs(): List<BorrowerPair> = borrowerPairs

    /** The borrower the requirement sheet addresses: the primary borrower. */
    fun getLoanBorrower(): LoanBorrower? = primaryBorrower

    /** The custom forms a partner may request; the full cached loan, the remote loan and the bottom-sheet loan carry them. */
    @JvmName("allowableFormRequestList")
    fun getAllowableFormRequests(): List<CustomFormType> =
        (this as? LocalLoan)?.allowableFormRequests
            ?: (this as? RemoteLoan)?.record?.allowableFormRequests
            ?: (this as? BottomSheetLoan)?.allowableFormRequests.orEmpty()

    /** The app user who answers the loan's requests (the primary borrower's), by name; "" when none. */
    fun getRequestManagerText(): String = repaymentInfo?.fullName.orEmpty()

    /** The loan's id as shown in the list: its number, else its alternate id. */
    @JvmName("loanIdText")
    fun getLoanId(): String = loanNumber.ifBlank { loanKey.alternateId }

    /**
     * What the loan row badges: unread disclosures, then VOA orders waiting for approval (only
     * when none is pending), then open partner tasks.
     */
    fun getTotalNotificationCount(): Int {
        // Any pending VOA order zeroes the approval count. Pending 1 with 2 needing approval adds
        // 0; pending 0 with 2 needing approval adds 2.
        val voaCount = if (pendingVoaOrders > 0) 0 else needingReportApprovalVoaOrders
        // With no task count, this gives 0.
        val openTasks = partnerTaskCount?.let { it.total - it.complete } ?: 0
        // maxOf stops a complete count above the total from subtracting. With 3 disclosure alerts,
        // no pending order, 2 orders needing approval, and tasks of 5 total with 2 complete, the
        // badge is 3 + 2 + 3 = 8.
        return disclosureAlertCount + voaCount + maxOf(openTasks, 0)
    }

    /**
     * parseFlags reads the borrower_pairs key that LocalLoan and BottomSheetLoan write.
     */
    companion object {
        /**
         * Reads the "borrower_pairs" list of a cached loan. Pairs that are not objects are
         * skipped; a missing list gives no pairs.
         */
        fun parseFlags(json: JSONObject): List<BorrowerPair> {
            // optJSONArray gives null for a missing key or a non-array value, and both cases end
            // in an empty list.
            val pairs = json.optJSONArray("borrower_pairs") ?: return emptyList()
            // optJSONObject gives null for a non-object entry and mapNotNull drops it, so [{...},
            // 5, {...}] yields two pairs.
            return (0 until pairs.length()).mapNotNull { index ->
                pairs.optJSONObject(index)?.let(BorrowerPair.parser)
            }
        }
    }

    /**
     * The full loan, as read from the loan query or from the cache. buildSerializedMap writes the
     * keys JsonLoanParser reads, so a cached loan reads back the same.
     */
    class LocalLoan(
        override val loanKey: LoanKey,
        override val loanAppKey: LoanKey? = null,
        override val updatedAt: String = "",
        override val createdAt: String? = null,
        override val loanNumber: String = "",
        val loanProgram: String = "",
        val loanPurpose: String = "",
        override val loanAmount: String? = null,
        val active: Boolean = false,
        val loanTerm: String = "",
        val loanType: String = "",
        val amortizationType: String = "",
        val allowCreditOrder: Boolean = false,
        val hasCreditReports: Boolean = false,
        val allowLoanAppAccess: Boolean = false,
        val hasAppraisal: Boolean = false,
        val hasCompletedAppraisal: Boolean = false,
        override val partnerCanViewDocStatusSection: Boolean = false,
        override val partnerCanViewMilestones: Boolean = false,
        override val partnerTaskCount: PartnerTaskCount? = null,
        val dynamicLettersEnabled: Boolean = false,
        val hasLoanDocs: Boolean = false,
        val prequalLetterSent: Boolean = false,
        val preApprovalLetterSent: Boolean = false,
        val allowPreApproval: Boolean = false,
        val allowVoaOrder: Boolean = true,
        val allowPrequal: Boolean = false,
        val allowObSearch: Boolean = false,
        override val milestones: List<LoanMilestone>? = null,
        val loanFolder: String = "",
        override val loanProperty: LoanProperty? = null,
        override val loanDocs: List<LoanDoc>? = null,
        override val appraisals: List<Appraisal>? = null,
        override val rateLockEnabled: Boolean = false,
        override val rateLocked: Boolean = false,
        override val rateLockColor: String = "",
        val rateExpirationTime: String = "",
        override val obRateInfo: RateInfo? = null,
        val canViewDuFindings: Boolean = false,
        val canRequestDuFindings: Boolean = false,
        override val hasCustomFormRequests: Boolean = false,
        val hasDisclosures: Boolean = false,
        override val disclosureAlertCount: Int = 0,
        val buyerAgent: Agent? = null,
        val sellerAgent: Agent? = null,
        val allowRequestLoanInfoAccess: Boolean = false,
        override val isLastCompletedMilestoneVisible: Boolean = false,
        val loanDetails: List<LoanDetail>? = null,
        val hasVoaOrder: Boolean = false,
        override val pendingVoaOrders: Int = 0,
        override val needingReportApprovalVoaOrders: Int = 0,
        val allowableFormRequests: List<CustomFormType>? = null,
        override val borrowerPairs: List<BorrowerPair> = emptyList(),
        override val borrower: LoanBorrower? = null,
        override val loanDocFolders: List<LoanDocFolder>? = null,
    ) : Loan2() {

        // The constructor values go in under snake_case keys, nested objects through their own
        // toMap and the rate info through toFieldMap. mapOf keeps pairs whose value is null, so an
        // absent property or list appears as a null entry rather than a missing key. The keys
        // differ from RemoteLoan's for the same data: loan_guid, loan_milestones, loan_property
        // and loan_borrower here, against remote_loan_guid, remote_loan_milestones,
        // remote_loan_property and remote_loan_borrower there.
        override fun buildSerializedMap(): Map<String, Any?> = mapOf(
            "abstract_loan_type" to loanKey.loanType.id,
            "loan_guid" to loanKey.guid,
            "loan_app_guid" to loanAppKey?.guid,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_number" to loanNumber,
            "loan_program" to loanProgram,
            "loan_purpose" to loanPurpose,
            "loan_amount" to loanAmount,
            "active" to active,
            "loan_term" to loanTerm,
            "loan_type" to loanType,
            "amortization_type" to amortizationType,
            "allow_credit_order" to allowCreditOrder,
            "has_credit_reports" to hasCreditReports,
            "has_loan_docs" to hasLoanDocs,
            "allow_loan_app_access" to allowLoanAppAccess,
            "has_appraisal" to hasAppraisal,
            "has_completed_appraisal" to hasCompletedAppraisal,
            "partner_can_view_doc_status_section" to partnerCanViewDocStatusSection,
            "partner_can_view_milestones" to partnerCanViewMilestones,
            "dynamic_letters_enabled" to dynamicLettersEnabled,
            "partner_task_count" to partnerTaskCount?.toMap(),
            "prequal_letter_sent" to prequalLetterSent,
            "pre_approval_letter_sent" to preApprovalLetterSent,
            "allow_pre_approval" to allowPreApproval,
            "allow_voa_order" to allowVoaOrder,
            "allow_prequal" to allowPrequal,
            "allow_ob_search" to allowObSearch,
            "loan_milestones" to milestones?.map { it.toMap() },
            "loan_folder" to loanFolder,
            "loan_property" to loanProperty?.toMap(),
            "loan_docs" to loanDocs?.map { it.toMap() },
            "appraisals" to appraisals?.map { it.toMap() },
            "rate_lock_enabled" to rateLockEnabled,
            "rate_locked" to rateLocked,
            "rate_lock_color" to rateLockColor,
            "rate_expiration_time" to rateExpirationTime,
            "ob_rate_info" to obRateInfo?.toFieldMap(),
            "can_view_du_findings" to canViewDuFindings,
            "can_request_du_findings" to canRequestDuFindings,
            "has_custom_form_requests" to hasCustomFormRequests,
            "has_disclosures" to hasDisclosures,
            "disclosure_alert_count" to disclosureAlertCount,
            "buyer_agent" to buyerAgent?.toMap(),
            "seller_agent" to sellerAgent?.toMap(),
            "allow_request_loan_info_access" to allowRequestLoanInfoAccess,
            "is_last_completed_milestone_visible" to isLastCompletedMilestoneVisible,
            "loan_details" to loanDetails?.map { it.toMap() },
            "has_voa_order" to hasVoaOrder,
            "pending_voa_orders" to pendingVoaOrders,
            "needing_report_approval_voa_orders" to needingReportApprovalVoaOrders,
            "allowable_form_requests" to allowableFormRequests?.map { it.toMap() },
            "borrower_pairs" to borrowerPairs.map { it.toMap() },
            "loan_borrower" to borrower?.toMap(),
            "loan_doc_folders" to loanDocFolders?.map { it.toMap() },
        )

        // A named companion: Java reaches these functions as LocalLoan.instance.
        companion object instance {
            // Returns JsonLoanParser.parseLoan as a function value, so callers can pass the reader
            // around without naming the parser.
            fun deserializer(): (JSONObject) -> LocalLoan = JsonLoanParser::parseLoan

            // Built from deserializer() on each call, so the converter and the function reader
            // parse the same way.
            fun serializer() = deserializer().toResponseConverter()

            // A loan from the loan query's FullLoanFragment is converted by
            // LoanDtoMapper.convertLoan rather than through JSON.
            fun fromFullLoanFragment(fragment: FullLoanFragment): LocalLoan = LoanDtoMapper.convertLoan(fragment)
        }
    }

    /**
     * A loan with no app user on it, as the remote-loans list sends it.
     */
    class RemoteLoan(val record: LoanSerializers.RemoteLoanSerializer) : Loan2() {
        /**
         * Every override reads record on each access instead of storing a copy. record also holds
         * values with no Loan2 member, such as loanProgram and the agents, which only
         * buildSerializedMap reads. That map writes the loanFlags as one comma-joined string under
         * loan_flag, dropping null flags, so flags "a", null, "b" become "a,b".
         */
        override val loanKey: LoanKey get() = record.remoteLoanKey
        override val loanAppKey: LoanKey? get() = record.loanAppKey
        override val updatedAt: String get() = record.updatedAt
        override val createdAt: String? get() = record.createdAt
        override val loanNumber: String get() = record.loanNumber
        override val loanAmount: String? get() = record.loanAmount
        override val milestones: List<LoanMilestone>? get() = record.loanMilestones
        override val loanProperty: LoanProperty? get() = record.remoteProperty
        /**
         * loanDocs and appraisals narrow to non-null lists here, and the map writes them without a
         * null check.
         */
        override val loanDocs: List<LoanDoc> get() = record.loanDocs
        override val appraisals: List<Appraisal> get() = record.appraisals
        override val loanDocFolders: List<LoanDocFolder>? get() = record.loanDocFolders
        /**
         * primaryBorrower takes the record's borrower ahead of any pair, and it is written as
         * remote_loan_borrower.
         */
        override val borrower: LoanBorrower? get() = record.borrower
        override val partnerTaskCount: PartnerTaskCount? get() = record.partnerTaskCount
        override val partnerCanViewDocStatusSection: Boolean get() = record.partnerCanViewDocStatusSection
        override val partnerCanViewMilestones: Boolean get() = record.partnerCanViewMilestones
        override val obRateInfo: RateInfo? get() = record.rateInfo
        override val rateLockEnabled: Boolean get() = record.rateLockEnabled
        override val rateLocked: Boolean get() = record.rateLocked
        override val rateLockColor: String get() = record.rateLockColor
        override val hasCustomFormRequests: Boolean get() = record.hasCustomFormRequests
        override val isLastCompletedMilestoneVisible: Boolean get() = record.isLastCompletedMilestoneVisible
        override val disclosureAlertCount: Int get() = record.disclosureAlertCount
        override val pendingVoaOrders: Int get() = record.pendingVoaOrders
        override val needingReportApprovalVoaOrders: Int get() = record.needingReportApprovalVoaOrders

        // Written under the keys RemoteLoanSerializer.parser reads.
        override fun buildSerializedMap(): Map<String, Any?> = mapOf(
            "abstract_loan_type" to loanKey.loanType.id,
            "remote_loan_guid" to loanKey.guid,
            "loan_app_guid" to loanAppKey?.guid,
            "updated_at" to record.updatedAt,
            "created_at" to record.createdAt,
            "loan_number" to record.loanNumber,
            "loan_program" to record.loanProgram,
            "loan_purpose" to record.loanPurpose,
            "loan_amount" to record.loanAmount,
            "active" to record.active,
            "loan_term" to record.loanTerm,
            "loan_type" to record.loanType,
            "amortization_type" to record.amortizationType,
            "allow_credit_order" to record.allowCreditOrder,
            "has_credit_reports" to record.hasCreditReports,
            "dynamic_letters_enabled" to record.dymanicLetterEnabled,
            "has_loan_docs" to record.hasLoanDocs,
            "allow_loan_app_access" to record.allowLoanAppAccess,
            "has_appraisal" to record.hasAppraisal,
            "has_completed_appraisal" to record.hasCompletedAppraisal,
            "partner_can_view_doc_status_section" to record.partnerCanViewDocStatusSection,
            "partner_can_view_milestones" to record.partnerCanViewMilestones,
            "partner_task_count" to record.partnerTaskCount?.toMap(),
            "prequal_letter_sent" to record.prequalLetterSent,
            "pre_approval_letter_sent" to record.preApprovalLetterSent,
            "allow_pre_approval" to record.allowPreApproval,
            "allow_voa_order" to record.allowVoaOrder,
            "allow_prequal" to record.allowPreQualify,
            "allow_ob_search" to record.allowObSearch,
            "remote_loan_milestones" to record.loanMilestones?.map { it.toMap() },
            "loan_folder" to record.loanFolder,
            "remote_loan_property" to record.remoteProperty?.toMap(),
            "loan_docs" to record.loanDocs.map { it.toMap() },
            "appraisals" to record.appraisals.map { it.toMap() },
            "rate_lock_enabled" to record.rateLockEnabled,
            "rate_locked" to record.rateLocked,
            "rate_lock_color" to record.rateLockColor,
            "rate_expiration_time" to record.rateExpirationTime,
            "ob_rate_info" to record.rateInfo?.toFieldMap(),
            "can_view_du_findings" to record.canViewDuFindings,
            "can_request_du_findings" to record.canRequestDuFindings,
            "has_custom_form_requests" to record.hasCustomFormRequests,
            "has_disclosures" to record.hasDisclosures,
            "disclosure_alert_count" to record.disclosureAlertCount,
            "buyer_agent" to record.buyerAgent?.toMap(),
            "seller_agent" to record.sellerAgent?.toMap(),
            "allow_request_loan_info_access" to record.allowRequestLoanInfoAccess,
            "is_last_completed_milestone_visible" to record.isLastCompletedMilestoneVisible,
            "loan_details" to record.loanDetails?.map { it.toMap() },
            "has_voa_order" to record.hasVoaOrder,
            "pending_voa_orders" to record.pendingVoaOrders,
            "needing_report_approval_voa_orders" to record.needingReportApprovalVoaOrders,
            "allowable_form_requests" to record.allowableFormRequests.map { it.toMap() },
            "loan_flag" to record.loanFlags.mapNotNull { it.flag }.joinToString(","),
            "remote_loan_borrower" to record.borrower?.toMap(),
            "loan_doc_folders" to record.loanDocFolders?.map { it.toMap() },
        )

        /**
         * Also a named companion, so Java reaches it as RemoteLoan.instance.
         */
        companion object instance {
            // Returns a lambda that runs RemoteLoanSerializer.parser on the JSON and wraps the
            // resulting record in a RemoteLoan.
            fun deserializer(): (JSONObject) -> RemoteLoan = { json ->
                RemoteLoan(LoanSerializers.RemoteLoanSerializer.parser(json))
            }

            // Wraps deserializer() with toResponseConverter on each call, as LocalLoan's
            // serializer does.
            fun serializer() = deserializer().toResponseConverter()
        }
    }

    /**
     * A loan as the loan search lists it.
     */
    class SnapshotLoan(val snapshot: LoanSerializers.SnapshotLoan) : Loan2() {
        /**
         * A search result sets no loanNumber, property or borrower of its own. Its title therefore
         * comes from the pairs through primaryBorrower, its description is empty, and getLoanId
         * shows the key's alternateId.
         */
        override val loanKey: LoanKey get() = snapshot.key
        override val updatedAt: String? get() = snapshot.updatedAt
        override val createdAt: String? get() = snapshot.createdAt
        override val loanAmount: String? get() = snapshot.loanAmount
        override val milestones: List<LoanMilestone>? get() = snapshot.loanMilestones
        override val partnerTaskCount: PartnerTaskCount? get() = snapshot.partnerTaskCount
        override val partnerCanViewDocStatusSection: Boolean get() = snapshot.partnerCanViewDocStatusSection
        override val partnerCanViewMilestones: Boolean get() = snapshot.partnerCanViewMilestones
        override val obRateInfo: RateInfo? get() = snapshot.rateInfo
        override val rateLockEnabled: Boolean get() = snapshot.rateLockEnabled
        override val rateLocked: Boolean get() = snapshot.rateLocked
        override val rateLockColor: String get() = snapshot.rateLockColor
        override val isLastCompletedMilestoneVisible: Boolean get() = snapshot.isLastCompletedMilestoneVisible
        override val disclosureAlertCount: Int get() = snapshot.disclosureAlertCount
        override val pendingVoaOrders: Int get() = snapshot.pendingVoaOrders
        override val needingReportApprovalVoaOrders: Int get() = snapshot.needingReportApprovalVoaOrders
        override val borrowerPairs: List<BorrowerPair> get() = snapshot.borrowerPairs

        /**
         * Only the key, the two dates and the amount are written. The pairs, milestones, rate
         * fields and counts are not in the map.
         */
        override fun buildSerializedMap(): Map<String, Any?> = mapOf(
            "abstract_loan_type" to loanKey.loanType.id,
            "loan_guid" to loanKey.guid,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_amount" to loanAmount,
        )

        companion object {
            // Each search fragment is mapped by LoanSerializers.SnapshotLoan.mapper and the result
            // wrapped, so the SnapshotLoan reads through to that snapshot.
            fun fragmentMapper(): (LoanSnapshot) -> SnapshotLoan = { fragment ->
                SnapshotLoan(LoanSerializers.SnapshotLoan.mapper(fragment))
            }
        }
    }

    /**
     * The loan the bottom sheet shows, built by LoanMapper from the remote loan record. The
     * parameters are in the order LoanMapper passes them.
     */
    class BottomSheetLoan(
        override val loanKey: LoanKey,
        override val loanAppKey: LoanKey?,
        override val createdAt: String?,
        override val updatedAt: String?,
        val loanTerm: String,
        override val loanNumber: String,
        val loanProgram: String?,
        override val loanAmount: String?,
        val active: Boolean,
        val loanPurpose: String?,
        val loanType: String?,
        val amortizationType: String?,
        val allowCreditOrder: Boolean,
        val hasCreditReports: Boolean,
        val hasLoanDocs: Boolean,
        val prequalLetterSent: Boolean,
        val preApprovalLetterSent: Boolean,
        val isRateLockedNow: Boolean,
        val dynamicLettersEnabled: Boolean,
        override val partnerTaskCount: PartnerTaskCount?,
        val allowPreApproval: Boolean,
        val allowVoaOrder: Boolean,
        val allowPrequal: Boolean,
        val allowObSearch: Boolean,
        val allowLoanAppAccess: Boolean,
        val hasAppraisal: Boolean,
        val hasCompletedAppraisal: Boolean,
        val hasDisclosures: Boolean,
        override val milestones: List<LoanMilestone>?,
        val loanFolder: String?,
        override val loanProperty: LoanProperty?,
        override val loanDocFolders: List<LoanDocFolder>?,
        override val loanDocs: List<LoanDoc>?,
        override val partnerCanViewDocStatusSection: Boolean,
        override val partnerCanViewMilestones: Boolean,
        override val appraisals: List<Appraisal>?,
        val borrowerMarkedCompletedAt: String,
        override val obRateInfo: RateInfo?,
        override val rateLockEnabled: Boolean,
        override val rateLocked: Boolean,
        override val isLastCompletedMilestoneVisible: Boolean,
        val canViewDuFindings: Boolean,
        override val disclosureAlertCount: Int,
        override val rateLockColor: String?,
        val rateExpirationTime: String?,
        val canRequestDuFindings: Boolean,
        val hasVoaOrder: Boolean,
        val loanDetails: List<LoanDetail>?,
        override val hasCustomFormRequests: Boolean,
        override val pendingVoaOrders: Int,
        override val needingReportApprovalVoaOrders: Int,
        val allowableFormRequests: List<CustomFormType>,
        override val borrowerPairs: List<BorrowerPair>,
        val buyerAgent: Agent?,
        val sellerAgent: Agent?,
        val creditState: CreditState?,
        val creditReportCount: Int,
        val defaultReportId: String?,
        val disclosureGroupCount: Int,
        val disclosureTotalUnreadMessages: Int = 0,
        val date: Date? = null,
    ) : Loan2() {

        // Writes a subset of the constructor: the keys, dates, number, amount, term, active,
        // milestones, pairs and folders. Values such as the agents, credit state and report counts
        // are not in the map.
        override fun buildSerializedMap(): Map<String, Any?> = mapOf(
            "abstract_loan_type" to loanKey.loanType.id,
            "loan_guid" to loanKey.guid,
            "loan_app_guid" to loanAppKey?.guid,
            "updated_at" to updatedAt,
            "created_at" to createdAt,
            "loan_number" to loanNumber,
            "loan_amount" to loanAmount,
            "loan_term" to loanTerm,
            "active" to active,
            "loan_milestones" to milestones?.map { it.toMap() },
            "borrower_pairs" to borrowerPairs.map { it.toMap() },
            "loan_doc_folders" to loanDocFolders?.map { it.toMap() },
        )

        companion object {
            // Holds the function reference itself, so callers invoke BottomSheetLoan.mapper(...)
            // as a value rather than through a companion method.
            val mapper = LoanMapper::convert
        }
    }

    /**
     * One row of the loans list: the loan and loan-app keys, the date and title shown, the amount
     * and the alert count.
     */
    class DetailItem(
        override val key: LoanKey,
        val keyLoanApp: LoanKey? = null,
        val date: String = "",
        override val title: String = "",
        val amount: String = "",
        val loanCanViewMilestones: Boolean = false,
        override val disclosureAlertCount: Int = 0,
        override val loanProperty: LoanProperty? = null,
    ) : Loan2() {
        /**
         * The row's own fields are mapped onto Loan2's: key answers loanKey, keyLoanApp answers
         * loanAppKey, amount answers loanAmount (narrowed to a non-null String, empty by default),
         * and loanCanViewMilestones answers partnerCanViewMilestones. title is a constructor value
         * here, so this row does not take the primary borrower's name the way other kinds do.
         */
        override val loanKey: LoanKey get() = key
        override val loanAppKey: LoanKey? get() = keyLoanApp
        override val loanAmount: String get() = amount
        override val partnerCanViewMilestones: Boolean get() = loanCanViewMilestones

        /**
         * Writes date and title, keys no other kind uses, but leaves out loanProperty and
         * loanCanViewMilestones.
         */
        override fun buildSerializedMap(): Map<String, Any?> = mapOf(
            "abstract_loan_type" to loanKey.loanType.id,
            "loan_guid" to key.guid,
            "loan_app_guid" to keyLoanApp?.guid,
            "date" to date,
            "title" to title,
            "loan_amount" to amount,
            "disclosure_alert_count" to disclosureAlertCount,
        )
    }
}
