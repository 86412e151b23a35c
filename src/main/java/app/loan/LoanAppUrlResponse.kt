/*
 * Carries a URL and a header flag from a JSON response; PARSER reads the url and include_header
 * keys, with false as the fallback for include_header, and flow wraps PARSER as a response
 * converter.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optBooleanValue
import app.ui.util.optStringValue
import org.json.JSONObject

data class LoanAppUrlResponse(
    val url: String,
    val includeHeader: Boolean,
) {
    companion object {
        private val PARSER = { json: JSONObject ->
            LoanAppUrlResponse(
                url = json.optStringValue("url"),
                includeHeader = json.optBooleanValue("include_header", false)
            )
        }

        val flow = PARSER.toResponseConverter()
    }
}
