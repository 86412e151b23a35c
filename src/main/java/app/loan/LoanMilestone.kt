/*
 * Models one step of a loan's milestone track: its completion and current flags, its step number
 * and name, and a set of per-audience and per-status messages. Three builders produce it. parser
 * reads JSON where the flags and notes sit at the top level and the rest sits inside a nested
 * "loan_milestone_definition" object. mapper and fragmentMapper convert dashboard types, filling
 * the texts from their definition and always leaving the three status messages empty. toMap writes
 * the same nested layout the parser reads, so parsing its output yields the same fields.
 */
package app.loan

import app.dashboard.fragment.DashboardMilestone
import app.dashboard.fragment.LoanMilestoneFragment
import app.ui.util.isTruthy
import app.ui.util.optBooleanOrDefault
import app.ui.util.optIntOrDefault
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optStringOrEmpty
import org.json.JSONObject

data class LoanMilestone(
    val isComplete: Boolean = false,
    val step: Int = 0,
    val name: String = "",
    val description: String = "",
    val clientMessage: String = "",
    val partnerMessage: String = "",
    val originatorMessage: String = "",
    val statusMessageCompleted: String = "",
    val statusMessageInProgress: String = "",
    val statusMessageNotStarted: String = "",
    val isCurrentMilestone: Boolean = false,
) {
    /**
     * isCurrent and isCompleted only alias constructor properties. Being declared in the body,
     * they take no part in equals, hashCode or toString, and they add no keys to toMap.
     */
    val isCurrent: Boolean
        get() = isCurrentMilestone

    val isCompleted: Boolean
        get() = isComplete

    /**
     * description is written twice, as the top-level "notes" and inside the definition, but the
     * parser reads it back only from "notes".
     */
    fun toMap() = mapOf(
        "completed" to isComplete,
        "isCurrentMilestone" to isCurrentMilestone,
        "notes" to description,
        "loan_milestone_definition" to mapOf(
            "step" to step,
            "name" to name,
            "description" to description,
            "client_msg" to clientMessage,
            "partner_msg" to partnerMessage,
            "originator_msg" to originatorMessage,
            "status_msg_completed" to statusMessageCompleted,
            "status_msg_in_progress" to statusMessageInProgress,
            "status_msg_not_started" to statusMessageNotStarted,
        ),
    )

    companion object {
        private object LoanMilestoneParser {
            operator fun invoke(json: JSONObject): LoanMilestone {
                // definition is a non-null JSONObject, so the reads below need no null check.
                val definition = json.optJsonObjectOrEmpty("loan_milestone_definition")
                val complete = json.optBooleanOrDefault("completed", false)
                val isCurrentMilestone = json.optBooleanOrDefault("isCurrentMilestone", false)
                val step = definition.optIntOrDefault("step", 0)
                val name = definition.optStringOrEmpty("name")
                // description comes from the top-level "notes". The definition's own "description"
                // key is not read.
                val description = json.optStringOrEmpty("notes")
                val clientMessage = definition.optStringOrEmpty("client_msg")
                val partnerMessage = definition.optStringOrEmpty("partner_msg")
                val originatorMessage = definition.optStringOrEmpty("originator_msg")
                val statusMessageCompleted = definition.optStringOrEmpty("status_msg_completed")
                val statusMessageInProgress = definition.optStringOrEmpty("status_msg_in_progress")
                val statusMessageNotStarted = definition.optStringOrEmpty("status_msg_not_started")

                // Arguments are positional in constructor order, with isCurrentMilestone last even
                // though it is read second. The message Strings are interchangeable by type, so a
                // misordering would compile.
                return LoanMilestone(complete, step, name, description, clientMessage, partnerMessage, originatorMessage, statusMessageCompleted, statusMessageInProgress, statusMessageNotStarted, isCurrentMilestone)
            }
        }

        private object LoanMilestoneMapper {
            operator fun invoke(dashboardMilestone: DashboardMilestone): LoanMilestone {
                val complete = dashboardMilestone.completed.isTruthy()
                // This is passed straight to a Boolean parameter with no fallback, unlike
                // fragmentMapper, which turns a null flag into false.
                val isCurrentMilestone = dashboardMilestone.isCurrentMilestone
                val definition = dashboardMilestone.definition

                // A null definition gives step 0 and empty texts, so a milestone without a
                // definition still builds.
                val step = definition?.step ?: 0
                val name = definition?.name ?: ""
                val description = definition?.description ?: ""
                val clientMessage = definition?.clientMessage ?: ""
                val partnerMessage = definition?.partnerMessage ?: ""
                val originatorMessage = definition?.originatorMessage ?: ""
                // This mapper always leaves the three status messages empty, whatever the
                // dashboard milestone holds.
                val statusMessageCompleted = ""
                val statusMessageInProgress = ""
                val statusMessageNotStarted = ""

                return LoanMilestone(complete, step, name, description, clientMessage, partnerMessage, originatorMessage, statusMessageCompleted, statusMessageInProgress, statusMessageNotStarted, isCurrentMilestone)
            }
        }

        // parser and mapper expose the private invoke objects as plain function values.
        val parser: (JSONObject) -> LoanMilestone = LoanMilestoneParser::invoke
        val mapper: (DashboardMilestone) -> LoanMilestone = LoanMilestoneMapper::invoke

        /**
         * A milestone as the LoanMilestoneFragment selection gives it, mapped like [mapper]: the
         * definition's texts, no status messages, and false for a missing flag.
         */
        val fragmentMapper: (LoanMilestoneFragment) -> LoanMilestone = { fragment ->
            val definition = fragment.loanMilestoneDefinition
            LoanMilestone(
                isComplete = fragment.completed.isTruthy(),
                step = definition?.step ?: 0,
                name = definition?.name ?: "",
                description = definition?.description ?: "",
                clientMessage = definition?.clientMsg ?: "",
                partnerMessage = definition?.partnerMsg ?: "",
                originatorMessage = definition?.originatorMsg ?: "",
                isCurrentMilestone = fragment.isCurrentMilestone ?: false,
            )
        }
    }
}
