package app.model

import app.ui.util.optInt
import app.ui.util.optString
import org.json.JSONObject

/**
 * One phase of a loan application as its progress shows it: the phase index and its label. A
 * slot built from the index alone has no label.
 */
data class LoanAppSlot(val index: Int, val label: String = "") {
    /** The slot as [Parser] reads it back. */
    fun toMap(): Map<String, Any?> = mapOf("index" to index, "label" to label)

    companion object {
        val Parser: (JSONObject) -> LoanAppSlot = { json ->
            LoanAppSlot(optInt(json, "index", 0), optString(json, "label"))
        }
    }
}
