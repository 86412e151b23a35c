/*
 * Holds a list of prospects and converts it to and from JSON-style data. Parsing reads the list
 * under the prospects key through Prospect.prospectFromJson, and toMap writes the same key back.
 */
package prospect

import app.contacts3.Prospect
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

data class ProspectResponse(
        val prospects: List<Prospect>
) {
    fun toMap(): Map<String,Any?> {
        // Each prospect becomes its own map under the prospects key.
        return mapOf(TAG_PROSPECTS to prospects.map(Prospect::toMap))
    }

    companion object {
        private const val TAG_PROSPECTS = "prospects"
        private val parser: (JSONObject)->ProspectResponse =  ProspectResponseParser::parse
        /**
         * Public converter that turns a JSON response object into a ProspectResponse through the
         * parser.
         */
        val mapFlow = parser.toResponseConverter()
        private val flowMap = ProspectResponse::toMap.toRequestConverter()
    }

    private object ProspectResponseParser {
        fun parse(json: JSONObject): ProspectResponse {
            val prospects = json.optMappedList(TAG_PROSPECTS, Prospect.prospectFromJson)
            return ProspectResponse(prospects)
        }
    }
}
