/*
 * Wraps the status read from a JSON object's "status" key and exposes its parser through
 * toResponseConverter.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optString
import org.json.JSONObject

data class VoaOrderStatus(private val status: String) {
    /**
     * Computed once at construction and true for "ok" in any letter case, such as "OK" or "Ok".
     */
    private val isOk = status.equals("ok", ignoreCase = true)

    object VoaOrderStatusParser {
        fun parse(it: JSONObject): VoaOrderStatus {
            return VoaOrderStatus(optString(it, "status"))
        }

    }

    companion object {
        private val fromJsonParser = VoaOrderStatusParser::parse
        val serializer = toResponseConverter(fromJsonParser)
    }
}
