/*
 * Builds LoanAppInfo values from a JSON object, a LoanRow or a LoanResponse, and turns them back
 * into a string-keyed map. The row and response mappers copy fields one to one. A null input still
 * gives an instance: a LOAN_APP key whose guid falls back to an empty string, submitted false, and
 * every other field null. The JSON mapper instead defaults the three counts to 0.
 */
package app.loan

import api.LoanAppResponse.LoanResponse
import app.ui.util.formatted
import app.ui.util.optBoolean
import app.ui.util.optDate
import app.ui.util.optInt
import app.ui.util.optString
import app.ui.util.toDate
import core.LoanAppData.LoanRow
import org.json.JSONObject
import java.util.Date

data class LoanAppInfo(
    val id: LoanKey,
    val loanId: String?,
    val submitted: Boolean,
    val submittedAt: Date?,
    val createdAt: Date?,
    val createdAtIndex: Int?,
    val totalPhases: Int?,
    val phasesComplete: Int?,
    val updatedAt: Date?,
) {
    /**
     * Only submitted_at is formatted to a string here. created_at and updated_at stay Date values,
     * and id becomes its guid string.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "id" to id.guid,
            "loan_id" to loanId,
            "submitted" to submitted,
            "submitted_at" to submittedAt?.formatted(),
            "created_at" to createdAt,
            "created_at_index" to createdAtIndex,
            "updated_at" to updatedAt,
            "total_phases" to totalPhases,
            "phases_complete" to phasesComplete
        )
    }

    val guid: String
        get() = id.guid

    /** The loan app's key, as the contact sheet opens it. */
    val ref: LoanKey
        get() = id

    companion object {
        /**
         * This is a getter rather than an initializer, so it reads fromJson at call time. An
         * initializer would run before fromJson, which is declared below, is set.
         */
        val jsonMapper: (JSONObject) -> LoanAppInfo
            get() = fromJson

        /** A loan-app row of a borrower query, as [fromLoanRow] maps it. */
        fun dtoMapper(row: LoanRow?): LoanAppInfo = fromLoanRow(row)

        /** A loan-app row of the v3 borrower response, as [fromLoanRow] maps it. */
        fun v3Mapper(row: LoanRow?): LoanAppInfo = fromLoanRow(row)

        /**
         * A missing "submitted" gives false. Missing created_at_index, total_phases or
         * phases_complete give 0, so these fields are never null on this path.
         */
        val fromJson = { json: JSONObject ->
            LoanAppInfo(
                LoanKeys.parseKeyOrEmpty(json, EntityType.LOAN_APP, "id"),
                optString(json, "loan_id"),
                optBoolean(json, "submitted", false),
                optString(json, "submitted_at").toDate(),
                json.optDate("created_at"),
                optInt(json, "created_at_index", 0),
                optInt(json, "total_phases", 0),
                optInt(json, "phases_complete", 0),
                json.optDate("updated_at")
            )
        }

        val fromLoanRow = { it: LoanRow? ->
            LoanAppInfo(
                LoanKey(EntityType.LOAN_APP, it?.guid ?: ""),
                it?.loanId,
                it?.submitted ?: false,
                it?.submittedAt,
                it?.createdAt,
                it?.createdAtIndex,
                it?.totalPhases,
                it?.phasesComplete,
                it?.updatedAt
            )
        }

        /**
         * This applies the same mapping as fromLoanRow to the API response type.
         */
        val fromLoanResponse = { it: LoanResponse? ->
            LoanAppInfo(
                LoanKey(EntityType.LOAN_APP, it?.guid ?: ""),
                it?.loanId,
                it?.submitted ?: false,
                it?.submittedAt,
                it?.createdAt,
                it?.createdAtIndex,
                it?.totalPhases,
                it?.phasesComplete,
                it?.updatedAt
            )
        }
    }
}
