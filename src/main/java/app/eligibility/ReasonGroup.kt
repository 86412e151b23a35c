package app.eligibility

import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject

/**
 * One reason products were found ineligible, with the products it ruled out.
 */
data class ReasonGroup(val reason: String, val filteredProducts: List<ProductRef>) {
	companion object {
		val PARSER: (JSONObject) -> ReasonGroup = { json ->
			ReasonGroup(optString(json, "reason"), optMappedList(json, "products", ProductRef.PARSER))
		}
	}
}
