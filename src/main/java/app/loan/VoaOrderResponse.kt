/*
 * Wraps the status string read from a JSON object's "status" key. The companion passes the parser
 * to toResponseConverter as serializer.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optString
import org.json.JSONObject

data class VoaOrderResponse(private var status: String) {

    object VoaOrderResponseParser {
        fun parse(it: JSONObject): VoaOrderResponse {
            return VoaOrderResponse(optString(it, "status"))
        }

    }

    companion object {
        private val fromJsonParser = VoaOrderResponseParser::parse
        val serializer = toResponseConverter(fromJsonParser)
    }
}
