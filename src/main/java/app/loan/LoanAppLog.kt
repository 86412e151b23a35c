/*
 * Models one loan application log entry, parsed from JSON by a companion parser and turned back
 * into a map under the same keys.
 */
package app.loan

import app.ui.util.optIntValue
import app.ui.util.optStringValue
import org.json.JSONObject

data class LoanAppLog(
    val phase: Int?,
    val event: String,
    val actorName: String,
    val actorEmail: String,
    val label: String,
    val createdAt: String
) {
    companion object {
        /**
         * A missing "phase" becomes 0 rather than null, even though the field is nullable.
         */
        val parser = { json: JSONObject ->
            with(json) {
                LoanAppLog(
                    phase = optIntValue("phase", 0),
                    event = optStringValue("event"),
                    actorName = optStringValue("actor_name"),
                    actorEmail = optStringValue("actor_email"),
                    label = optStringValue("label"),
                    createdAt = optStringValue("created_at")
                )
            }
        }
    }

    /**
     * Keys match those the parser reads, so the map holds the same snake_case fields as the JSON
     * input, and a null phase stays null.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "phase" to phase,
            "event" to event,
            "actor_name" to actorName,
            "actor_email" to actorEmail,
            "label" to label,
            "created_at" to createdAt
        )
    }
}
