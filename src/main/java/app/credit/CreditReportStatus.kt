/*
 * Holds a credit report's status, error and local progress, with a companion response converter
 * that builds it from JSON.
 */
package app.credit

import app.json.toResponseConverter
import app.ui.util.optStringValue
import app.ui.util.optStringOrNull
import org.json.JSONObject

data class CreditReportStatus(
    val status: String = "waiting",
    val error: String? = null,
    var progress: Int = 0
) {
    companion object {
        /**
         * Only status and error come from JSON, so progress always starts at 0 and is set
         * afterwards through its var.
         */
        private val parser = { json: JSONObject ->
            CreditReportStatus(
                status = json.optStringValue("status"),
                error = json.optStringOrNull("error")
            )
        }

        val serializer = parser.toResponseConverter()
    }

    /**
     * Every status other than "waiting" counts as started, including failed ones.
     */
    fun isStarted(): Boolean {
        return status != "waiting"
    }

    fun isSucceeded(): Boolean {
        return status == "success"
    }

    /**
     * A progress of 42 gives "42%"; no clamping is applied.
     */
    fun getProgressLabel(): String {
        return "${progress}%"
    }
}
