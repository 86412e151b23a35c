package app.eligibility

import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject

/**
 * A price adjustment of a product: its label and total, and the lines that make it up.
 */
data class Reason(
		val label: String,
		val value: String,
		val reasons: List<Option>
) {
	companion object {
		val PARSER: (JSONObject) -> Reason = { json ->
			Reason(
					optString(json, "label"),
					optString(json, "value"),
					optMappedList(json, "reasons", Option.PARSER)
			)
		}
	}
}
