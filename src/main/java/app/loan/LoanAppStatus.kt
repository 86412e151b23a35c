/*
 * Models how far a loan application has progressed. The parser reads each field from JSON with a
 * fixed default, and toSerializedMap writes them back under the same keys. Most JSON keys match
 * the property names, but inProgress travels as "started" in both directions, so a parse followed
 * by a serialize keeps the key names. totalPhases defaults to 1 rather than 0.
 */
package app.loan

import app.converter.Converter
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optBooleanOrDefault
import app.ui.util.optIntOrDefault
import app.ui.util.optStringOrNull
import org.json.JSONObject

data class LoanAppStatus(
    val loanAppID: LoanKey? = null,
    val inProgress: Boolean = false,
    val hasLoan: Boolean = false,
    val allowChanges: Boolean = false,
    val rejected: Boolean = false,
    val useEmbedded: Boolean = false,
    val phasesComplete: Int = 0,
    val totalPhases: Int = 1,
    val submitted: Boolean = false
) {

    /**
     * loanAppID is written as its bare guid, or null when there is no key, so the key type is not
     * sent; the parser restores it as LOAN_APP.
     */
    fun toSerializedMap(): Map<String, Any?>{
        return mapOf(
            "loan_app_id" to loanAppID?.guid,
            "started" to inProgress,
            "has_loan" to hasLoan,
            "use_embedded" to useEmbedded,
            "allow_changes" to allowChanges,
            "rejected" to rejected,
            "phases_complete" to phasesComplete,
            "total_phases" to totalPhases,
            "submitted" to submitted
        )
    }
    companion object {
        /**
         * A null id gives null, but any other string, blank included, becomes a LOAN_APP key.
         */
        fun fromLoanAppId(s: String?): LoanKey? = s?.let { LoanKey(LoanType.LOAN_APP, it) }
        /**
         * The constructor arguments are positional in declaration order, so allowChanges and
         * rejected must come before useEmbedded even though the fields are read in a different
         * order.
         */
        private val parser: (JSONObject) -> LoanAppStatus = {
            val loanApp = fromLoanAppId(it.optStringOrNull("loan_app_id"))
            val started = it.optBooleanOrDefault("started", false)
            val hasLoan = it.optBooleanOrDefault("has_loan", false)
            val useEmbedded = it.optBooleanOrDefault("use_embedded", false)
            val allowChanges = it.optBooleanOrDefault("allow_changes", false)
            val rejected = it.optBooleanOrDefault("rejected", false)
            val phasesComplete = it.optIntOrDefault("phases_complete", 0)
            val totalPhases = it.optIntOrDefault("total_phases", 1)
            val submitted = it.optBooleanOrDefault("submitted", false)
            LoanAppStatus(loanApp, started, hasLoan, allowChanges, rejected, useEmbedded, phasesComplete, totalPhases, submitted)
        }
        val descriptor: Converter<LoanAppStatus> = toResponseConverter(parser)
        private val mapper = toRequestConverter<LoanAppStatus> {
            it.toSerializedMap()
        }

    }

}
