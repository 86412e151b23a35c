/*
 * Models a custom form request read from JSON, with value equality over all nineteen fields and a
 * map form for writing it back out. The private parser object builds an instance from a JSONObject
 * by reading each snake_case key. The companion exposes that parser as a plain function and,
 * through toResponseConverter, as a MappedResponseParser. toMap writes the same key names the
 * parser reads, and nests the loan doc and the form definition through their own converters. The
 * helper methods derive readiness and resource key strings from the completion and acceptance
 * flags.
 */
package app.model

import app.json.toResponseConverter
import app.loan.LoanDoc
import app.parsing.MappedResponseParser
import app.ui.util.optBoolean
import app.ui.util.optMappedObject
import app.ui.util.optString
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * completedLoanDoc, loanGuid and ownerGuid are the only nullable properties; form is never null,
 * because the parser substitutes an empty LoanScenario when none is read.
 */
class CustomFormRequest(
    val guid: String,
    val loanGuid: String?,
    val ownerGuid: String?,
    val formType: String,
    val name: String,
    val status: String,
    val ownerName: String,
    val ownerEmail: String,
    val completed: Boolean,
    val allowChanges: Boolean,
    val allowCompleted: Boolean,
    val createdAt: String,
    val completedAt: String,
    val hasCoborrower: Boolean,
    val borrowerAccepted: Boolean,
    val coborrowerAccepted: Boolean,
    val completedLoanDoc: LoanDoc?,
    val form: LoanScenario,
    val twoFactorAuthNeed: Boolean
) {

    companion object {
        /**
         * PARSER and parserDescriptor both rest on the single CustomFormRequestParser object, so
         * either path builds instances the same way.
         */
        val PARSER: (JSONObject) -> CustomFormRequest = CustomFormRequestParser
        val parserDescriptor: MappedResponseParser<CustomFormRequest> = PARSER.toResponseConverter()
    }

    override fun toString(): String =
        "CustomFormRequest(guid=$guid, loanGuid=$loanGuid, ownerGuid=$ownerGuid, formType=$formType, name=$name, status=$status, ownerName=$ownerName, ownerEmail=$ownerEmail, completed=$completed, allowChanges=$allowChanges, allowCompleted=$allowCompleted, createdAt=$createdAt, completedAt=$completedAt, hasCoborrower=$hasCoborrower, borrowerAccepted=$borrowerAccepted, coborrowerAccepted=$coborrowerAccepted, completedLoanDoc=$completedLoanDoc, form=$form, twoFactorAuthNeed=$twoFactorAuthNeed)"

    /**
     * Starts from guid and folds in each field in the same order equals checks them, multiplying
     * by 31 at each step. Int overflow wraps silently, null fields add 0 and booleans add 1 or 0,
     * so two requests that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = this.guid.hashCode()
        result = result * 31 + (this.loanGuid?.hashCode() ?: 0)
        result = result * 31 + (this.ownerGuid?.hashCode() ?: 0)
        result = result * 31 + this.formType.hashCode()
        result = result * 31 + this.name.hashCode()
        result = result * 31 + this.status.hashCode()
        result = result * 31 + this.ownerName.hashCode()
        result = result * 31 + this.ownerEmail.hashCode()
        result = result * 31 + (if (this.completed) 1 else 0)
        result = result * 31 + (if (this.allowChanges) 1 else 0)
        result = result * 31 + (if (this.allowCompleted) 1 else 0)
        result = result * 31 + this.createdAt.hashCode()
        result = result * 31 + this.completedAt.hashCode()
        result = result * 31 + (if (this.hasCoborrower) 1 else 0)
        result = result * 31 + (if (this.borrowerAccepted) 1 else 0)
        result = result * 31 + (if (this.coborrowerAccepted) 1 else 0)
        result = result * 31 + (this.completedLoanDoc?.hashCode() ?: 0)
        result = result * 31 + this.form.hashCode()
        result = result * 31 + (if (this.twoFactorAuthNeed) 1 else 0)
        return result
    }

    /**
     * True only when the form is completed, the borrower accepted and, if there is a co-borrower,
     * the co-borrower accepted too. For example, completed, borrowerAccepted and hasCoborrower all
     * true with coborrowerAccepted false gives false; the same flags with hasCoborrower false give
     * true.
     */
    fun isReadyToSubmit(): Boolean = if (this.completed && this.borrowerAccepted) {
        !this.hasCoborrower || this.coborrowerAccepted
    } else {
        false
    }

    private fun statusText(accepted: Boolean): String = if (accepted) "accepted" else "rejected"

    /**
     * Appends accepted or rejected according to borrowerAccepted, so a false flag yields the key
     * ending in borrower_rejected.
     */
    fun borrowerResourceKey(): String = "res:borrower_" + statusText(borrowerAccepted)

    fun coborrowerResourceKey(): String {
        // Without a co-borrower, the empty string is returned whatever coborrowerAccepted holds.
        if (!hasCoborrower) {
            return ""
        }
        return "res:co_borrower_" + statusText(coborrowerAccepted)
    }

    /**
     * Checks the same nineteen fields as hashCode, one by one, and returns false at the first
     * mismatch; nullable fields, completedLoanDoc and form are compared with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CustomFormRequest) {
            if (this.guid != other.guid) {
                return false
            }
            if (this.loanGuid != other.loanGuid) {
                return false
            }
            if (this.ownerGuid != other.ownerGuid) {
                return false
            }
            if (this.formType != other.formType) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.status != other.status) {
                return false
            }
            if (this.ownerName != other.ownerName) {
                return false
            }
            if (this.ownerEmail != other.ownerEmail) {
                return false
            }
            if (this.completed != other.completed) {
                return false
            }
            if (this.allowChanges != other.allowChanges) {
                return false
            }
            if (this.allowCompleted != other.allowCompleted) {
                return false
            }
            if (this.createdAt != other.createdAt) {
                return false
            }
            if (this.completedAt != other.completedAt) {
                return false
            }
            if (this.hasCoborrower != other.hasCoborrower) {
                return false
            }
            if (this.borrowerAccepted != other.borrowerAccepted) {
                return false
            }
            if (this.coborrowerAccepted != other.coborrowerAccepted) {
                return false
            }
            if (this.completedLoanDoc != other.completedLoanDoc) {
                return false
            }
            if (this.form != other.form) {
                return false
            }
            if (this.twoFactorAuthNeed != other.twoFactorAuthNeed) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Keys mirror the JSON names the parser reads. completed_loan_doc stays null when there is no
     * loan doc, and form_def holds whatever toMergedJson returns rather than the LoanScenario
     * itself.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "guid" to guid,
        "loan_guid" to loanGuid,
        "owner_guid" to ownerGuid,
        "form_type" to formType,
        "name" to name,
        "status" to status,
        "owner_name" to ownerName,
        "owner_email" to ownerEmail,
        "completed" to completed,
        "allow_changes" to allowChanges,
        "allow_completed" to allowCompleted,
        "created_at" to createdAt,
        "completed_at" to completedAt,
        "has_coborrower" to hasCoborrower,
        "borrower_accepted" to borrowerAccepted,
        "coborrower_accepted" to coborrowerAccepted,
        "completed_loan_doc" to completedLoanDoc?.toMap(),
        "form_def" to form.toMergedJson(),
        "needs_two_factor_authentication" to twoFactorAuthNeed
    )

    /**
     * Booleans are read with a false default. A null result for form_def falls back to a new empty
     * LoanScenario, while a null completed_loan_doc is kept as null.
     */
    private object CustomFormRequestParser : (JSONObject) -> CustomFormRequest {
        override fun invoke(v: JSONObject): CustomFormRequest = CustomFormRequest(
            optString(v, "guid"),
            optStringOrNull(v, "loan_guid"),
            optStringOrNull(v, "owner_guid"),
            optString(v, "form_type"),
            optString(v, "name"),
            optString(v, "status"),
            optString(v, "owner_name"),
            optString(v, "owner_email"),
            optBoolean(v, "completed", false),
            optBoolean(v, "allow_changes", false),
            optBoolean(v, "allow_completed", false),
            optString(v, "created_at"),
            optString(v, "completed_at"),
            optBoolean(v, "has_coborrower", false),
            optBoolean(v, "borrower_accepted", false),
            optBoolean(v, "coborrower_accepted", false),
            optMappedObject<LoanDoc>(v, "completed_loan_doc", LoanDoc.CREATOR.jsonParser),
            optMappedObject<LoanScenario>(v, "form_def", LoanScenario.fieldParser) ?: LoanScenario(),
            optBoolean(v, "needs_two_factor_authentication", false)
        )
    }
}
