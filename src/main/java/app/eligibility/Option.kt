package app.eligibility

import app.ui.util.optString
import org.json.JSONObject

/**
 * One labelled value of a pricing result: a fee, or one line of an adjustment.
 */
data class Option(val label: String, val value: String) {
	companion object {
		val PARSER: (JSONObject) -> Option = { json ->
			Option(optString(json, "label"), optString(json, "value"))
		}
	}
}
