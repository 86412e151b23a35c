/*
 * Represents one loan application parsed from a JSON object. The companion's Parser reads each
 * field by key into the constructor. Display values are then derived from those fields: a status
 * label, phase progress, a formatted phone number and a parsed submission date. The AbstractLoan
 * overrides expose the same data under the base type's names. buildSerializedMap writes the fields
 * back out under the keys the Parser reads. The class also picks which activity shows the
 * application and resolves a localized status string against a View.
 */
package app.loan

import android.view.View
import app.ui.util.DateFormatter
import app.ui.util.DateParser
import app.ui.util.formatPhoneNumber
import app.ui.util.isMeaningful
import app.ui.util.optMappedList
import app.ui.util.optMappedListOrNull
import app.ui.util.optMappedObject
import app.ui.util.orIfEmpty
import app.ui.util.readBoolean
import app.ui.util.readInt
import app.ui.util.readString
import app.ui.util.resolveStringResourceFromView
import app.json.toResponseConverter
import app.model.LoanAppSlot
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import contacts.AbstractContact.AppUserContact
import lending.CreditState
import org.json.JSONObject
import java.util.Date

/**
 * Body properties declared with an initializer are computed once per construction from the
 * constructor values. Because copy() reruns the constructor, a copied instance recomputes them
 * from its own values.
 */
data class LoanApp(
    val id: app.loan.LoanKey,
    override val loanId: app.loan.LoanKey? = null,
    private var appStatus: String = "",
    var currentStep: String = "",
    val submittedAt: String = "",
    val createdAt: String = "",
    val createdAtIndex: Int = 0,
    val updatedAt: String = "",
    val name: String = "",
    val email: String = "",
    override val phone: String = "",
    val useEmbeddedOnMobile: Boolean = false,
    val embeddedUrl: String = "",
    val requirePasscode: Boolean = false,
    val allowEdit: Boolean = false,
    val allowReturn: Boolean = false,
    val allowCreditOrder: Boolean = false,
    val hasCreditReports: Boolean = false,
    val hasLoanDocs: Boolean = false,
    val prequalLetterSent: Boolean = false,
    val preApprovalLetterSent: Boolean = false,
    val allowDelete: Boolean = false,
    val servicerOwned: Boolean = false,
    var submitted: Boolean = false,
    val rejected: Boolean = false,
    val started: Boolean = false,
    val active: Boolean = false,
    val deleted: Boolean = false,
    val hasVoaOrder: Boolean = false,
    val pendingVoaOrders: Int = 0,
    val neededReportApprovalVoaOrders: Int = 0,
    val allowVoaOrder: Boolean = false,
    val allowPrequal: Boolean = false,
    val allowPreApproval: Boolean = false,
    val totalPhases: Int = 1,
    val phasesComplete: Int = 0,
    val phaseLabels: List<LoanAppSlot> = emptyList(),
    override val logs: List<LoanAppLog> = emptyList(),
    val appUser: AppUserContact? = null,
    val loanProperty: LoanProperty? = null,
    val loanDocFolders: List<LoanDocFolder>? = null,
    val latestCreditReportId: String? = null,
    val creditState: CreditState? = null,
    val numCreditReports: Int = 0,
    val ausLatestFindingSubmissionAt: Date? = null
) : AbstractLoan() {
    // Clamps progress to the phase total, so 5 complete of 3 total gives 3. A negative
    // phasesComplete passes through unchanged.
    val completedPhaseCount: Int = minOf(phasesComplete, totalPhases)

    /** The phase to begin next, counted from 1: 1 of 3 phases done gives 2. */
    val phaseNumber: Int
        get() = completedPhaseCount + 1
    // Reads the var submitted on each call. A submitted application whose date did not parse ends
    // with a bare trailing space, e.g. "review " for status "review".
    val statusLabel: String
        get() {
            return buildString {
                append(appStatus)
                if (submitted) {
                    append(" ")
                    submittedDate?.let {
                        append(DateFormatter.format(it) ?: "")
                    }
                }
            }
        }
    // Any name that isMeaningful rejects becomes empty, so the upper-case name and other users of
    // validName never show it.
    val validName: String = if (!name.isMeaningful()) "" else name
    /** The applicant's name in capitals; empty when the name is not meaningful. */
    val primaryBorrowerNameUpper: String
        get() = validName.uppercase()
    // Computed once from the raw phone at construction; flags uses this formatted value, while
    // serialization and toString keep the raw one.
    val normalizedPhone: String = phone.formatPhoneNumber()
    // Null when submittedAt does not parse, and both the label builders fall back in that case.
    private val submittedDate: Date? = DateParser.parse(submittedAt)

    // Repayment information for an application comes from the applicant's own contact, which may
    // be null.
    override val repaymentInfo: AppUserContact?
        get() = appUser

    // No range check is made on the phase: 2 with createdAt "X" gives "Loan Application 2 -
    // Created X", and null drops both the number and the date.
    override fun formatPhase(phase: Int?): String {
        return phase?.let { "Loan Application $it - Created $createdAt" }
            ?: "Loan Application"
    }

    // Always the embedded screen, whatever useEmbeddedOnMobile says; activityClass is the one that
    // honours the flag.
    val embeddedActivityClass
        get() = EmbeddedLoanAppActivity::class.java

    // Chosen per instance from the parsed use_embedded_on_mobile flag.
    val activityClass
        get() = if (useEmbeddedOnMobile) EmbeddedLoanAppActivity::class.java else LoanAppDetailsActivity::class.java

    // Same list as logs, exposed under a second name.
    val logs2
        get() = logs

    // These flag getters return the raw parsed booleans with no further checks.
    val isDeleteAllowed: Boolean
        get() = allowDelete
    /** Credit can be ordered on this application (the first credit flow). */
    val isCreditV1Enabled: Boolean
        get() = allowCreditOrder
    val isPrequalEnabled: Boolean
        get() = allowPrequal
    val isPreApprovalEnabled: Boolean
        get() = allowPreApproval

    /** A phase the app can be sent back to; only phases already completed are enabled. */
    data class Phase(val id: Int, val label: String, val isEnabled: Boolean)

    // Uses the raw phasesComplete, not the clamped count. With 2 complete, slots with index 1 and
    // 2 are enabled and 3 is not, and a slot with index 0 is enabled even when nothing is
    // complete.
    val phases: List<Phase>
        get() = phaseLabels.map { Phase(it.index, it.label, it.index <= phasesComplete) }

    // Any pending order hides the count: 1 pending with 3 needing approval shows 0, while 0
    // pending with 3 needing approval shows 3.
    val voaOrderCountToShow: Int
        get() = if (pendingVoaOrders > 0) 0 else neededReportApprovalVoaOrders

    // The base type's names are mapped onto this record's fields: the loan number is the creation
    // text, the status is the application key, and the title is the update time.
    override val loanNumber: String
        get() = createdAt
    override val status: app.loan.LoanKey
        get() = id
    override val title: String
        get() = updatedAt
    // Being a set, equal entries collapse, so an empty name and an empty email yield a single ""
    // element.
    override val flags: Set<String>
        get() = setOf(name, email, normalizedPhone)
    // An application parsed without created_at_index reads as "Application -1 - ...", because the
    // Parser defaults that key to -1.
    override val description: String
        get() = "Application $createdAtIndex - $createdAt"
    override val docFolders: List<LoanDocFolder>?
        get() = loanDocFolders

    // Keys mirror those the Parser reads, so a map built here can be parsed back;
    // abstract_loan_type is an extra key the Parser ignores. Nested objects are written through
    // their own toMap, absent nullable ones become null values, and phone is written unformatted.
    override fun buildSerializedMap(): Map<String, Any?> {
        return mapOf(
            "loan_app_id" to id.guid,
            "loan_guid" to loanId?.guid,
            "abstract_loan_type" to creditReport.id,
            "status" to appStatus,
            "current_step" to currentStep,
            "submitted_at" to submittedAt,
            "created_at" to createdAt,
            "created_at_index" to createdAtIndex,
            "updated_at" to title,
            "name" to name,
            "email" to email,
            "phone" to phone,
            "use_embedded_on_mobile" to useEmbeddedOnMobile,
            "embedded_url" to embeddedUrl,
            "require_passcode" to requirePasscode,
            "allow_edit" to allowEdit,
            "allow_return" to allowReturn,
            "active" to active,
            "deleted" to deleted,
            "allow_credit_order" to allowCreditOrder,
            "has_credit_reports" to hasCreditReports,
            "has_loan_docs" to hasLoanDocs,
            "prequal_letter_sent" to prequalLetterSent,
            "pre_approval_letter_sent" to preApprovalLetterSent,
            "allow_delete" to allowDelete,
            "servicer_owned" to servicerOwned,
            "rejected" to rejected,
            "submitted" to submitted,
            "started" to started,
            "has_voa_order" to hasVoaOrder,
            "pending_voa_orders" to pendingVoaOrders,
            "needing_report_approval_voa_orders" to neededReportApprovalVoaOrders,
            "allow_voa_order" to allowVoaOrder,
            "allow_prequal" to allowPrequal,
            "allow_pre_approval" to allowPreApproval,
            "phases_complete" to phasesComplete,
            "total_phases" to totalPhases,
            "phase_labels" to phaseLabels.map { it.toMap() },
            "user_loan_app_logs" to logs.map { it.toMap() },
            "app_user" to appUser?.toMap(),
            "loan_property" to loanProperty?.toMap(),
            "loan_doc_folders" to loanDocFolders?.map { it.toMap() },
        )
    }

    // Returns the resolved string rather than setting it on the view.
    fun bindToView(view: View): String {
        // Colons in the date are escaped before the label is resolved
        val formattedSubmissionDate = orIfEmpty(
            submittedDate?.let { DateFormatter.format(it) },
        ) { " " }.replace(":", "\\:")

        // Builds "status" or "status:date". Because the date's colons were escaped, the one
        // unescaped colon is the separator; a date containing 10:30 appears as 10\:30.
        val resource = "$appStatus${if (submitted) ":$formattedSubmissionDate" else ""}"
            .resolveStringResourceFromView(view)

        return resource
    }

    // Overrides the data class output with labels that differ from the property names, such as
    // isReturned for rejected and unformattedPhone for phone. It prints every constructor field,
    // including name, email and phone.
    override fun toString(): String {
        return "LoanApp(" +
            "id=$id, loanID=$loanId, status=$appStatus, currentStep=$currentStep, submittedAt=$submittedAt, " +
            "createdAt=$createdAt, createdAtIndex=$createdAtIndex, updatedAt=$updatedAt, name=$name, email=$email, " +
            "unformattedPhone=$phone, useEmbedded=$useEmbeddedOnMobile, embeddedURL=$embeddedUrl, isRequiresPasscode=$requirePasscode, " +
            "isAllowEdit=$allowEdit, isAllowReturn=$allowReturn, isAllowCreditOrder=$allowCreditOrder, hasCreditReports=$hasCreditReports, " +
            "hasLoanDocs=$hasLoanDocs, prequalLetterSent=$prequalLetterSent, preApprovalLetterSent=$preApprovalLetterSent, " +
            "isAllowDelete=$allowDelete, isServicerOwned=$servicerOwned, isSubmitted=$submitted, isReturned=$rejected, " +
            "isStarted=$started, isActive=$active, isDeleted=$deleted, hasVOAOrder=$hasVoaOrder, pendingVOAOrders=$pendingVoaOrders, " +
            "needingReportApprovalVOAOrders=$neededReportApprovalVoaOrders, allowVOAOrder=$allowVoaOrder, allowPrequal=$allowPrequal, allowPreapproval=$allowPreApproval, " +
            "phaseCount=$totalPhases, phasesComplete=$phasesComplete, phaseLabels=$phaseLabels, logs=$logs, appUser=$appUser, loanProperty=$loanProperty, loanDocFolders=$loanDocFolders, " +
            "latestCreditReportId=$latestCreditReportId, creditState=$creditState, numCreditReports=$numCreditReports, ausLatestFindingSubmissionAt=$ausLatestFindingSubmissionAt" +
            ")"
    }

    companion object {
        /**
         * Missing keys fall back to the given defaults: created_at_index to -1 rather than the
         * constructor's 0, and total_phases to 1. The id always gets a key through
         * parseKeyOrEmpty, while loanId may be null. The credit-report count, credit state, latest
         * report id and finding time are not read, so they keep their constructor defaults.
         */
        val Parser: (JSONObject) -> LoanApp = { json ->
            with(json) {
                // Inside with, every read helper call targets the incoming JSON object.
                LoanApp(
                    id = parseKeyOrEmpty(LoanType.LOAN_APP, "loan_app_id"),
                    loanId = parseKey(LoanType.LOAN, "loan_guid"),
                    appStatus = readString("status"),
                    currentStep = readString("current_step"),
                    submittedAt = readString("submitted_at"),
                    createdAt = readString("created_at"),
                    createdAtIndex = readInt("created_at_index", -1),
                    updatedAt = readString("updated_at"),
                    name = readString("name"),
                    email = readString("email"),
                    phone = readString("phone"),
                    useEmbeddedOnMobile = readBoolean("use_embedded_on_mobile", false),
                    embeddedUrl = readString("embedded_url"),
                    requirePasscode = readBoolean("require_passcode", false),
                    allowEdit = readBoolean("allow_edit", false),
                    allowReturn = readBoolean("allow_return", false),
                    allowCreditOrder = readBoolean("allow_credit_order", false),
                    hasCreditReports = readBoolean("has_credit_reports", false),
                    hasLoanDocs = readBoolean("has_loan_docs", false),
                    prequalLetterSent = readBoolean("prequal_letter_sent", false),
                    preApprovalLetterSent = readBoolean("pre_approval_letter_sent", false),
                    allowDelete = readBoolean("allow_delete", false),
                    servicerOwned = readBoolean("servicer_owned", false),
                    submitted = readBoolean("submitted", false),
                    rejected = readBoolean("rejected", false),
                    started = readBoolean("started", false),
                    active = readBoolean("active", false),
                    deleted = readBoolean("deleted", false),
                    hasVoaOrder = readBoolean("has_voa_order", false),
                    pendingVoaOrders = readInt("pending_voa_orders", 0),
                    neededReportApprovalVoaOrders = readInt("needing_report_approval_voa_orders", 0),
                    allowVoaOrder = readBoolean("allow_voa_order", false),
                    allowPrequal = readBoolean("allow_prequal", false),
                    allowPreApproval = readBoolean("allow_pre_approval", false),
                    totalPhases = readInt("total_phases", 1),
                    phasesComplete = readInt("phases_complete", 0),
                    phaseLabels = optMappedList("phase_labels", LoanAppSlot.Parser),
                    logs = optMappedList("user_loan_app_logs", LoanAppLog.parser),
                    appUser = optMappedObject("app_user", AppUserContact.PARSER),
                    loanProperty = optMappedObject("loan_property", LoanProperty.jsonParser),
                    loanDocFolders = optMappedListOrNull("loan_doc_folders", LoanDocFolder.PARSER)
                )
            }
        }

        /**
         * Wraps the same Parser as a response converter, so network responses and direct parsing
         * share one field mapping.
         */
        val serializer = Parser.toResponseConverter()

        /**
         * Parser and parser would both compile to a JVM getter named getParser; renaming this
         * getter to parserValue avoids that clash.
         */
        @get:JvmName("parserValue")
        val parser: (JSONObject) -> LoanApp
            get() = Parser

        /**
         * Returns the same Parser function instance as the two properties above.
         */
        fun deserializer(): (JSONObject) -> LoanApp = Parser
    }
}
