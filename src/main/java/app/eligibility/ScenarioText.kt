package app.eligibility

import app.ui.util.optString
import org.json.JSONObject

/**
 * A scenario field the quote shows for each product: the key of its value in the scenario, its
 * label, and the text put before and after the value (such as "$" or "%").
 */
data class ScenarioText(
		val key: String,
		val label: String,
		val prefix: String,
		val suffix: String
) {

	/**
	 * A blank value shows as blank, without prefix or suffix.
	 */
	fun formatDescription(value: String): String =
			if (value.isBlank()) "" else "$prefix$value$suffix"

	companion object {
		val PARSER: (JSONObject) -> ScenarioText = { json ->
			ScenarioText(
					optString(json, "key"),
					optString(json, "label"),
					optString(json, "prefix"),
					optString(json, "suffix")
			)
		}
	}
}
