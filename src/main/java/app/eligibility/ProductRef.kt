/*
 * Parses one ruled-out product from JSON, turning "&amp;" in its label back into "&", the way
 * Product reads labels.
 */
package app.eligibility

import app.ui.util.optString
import org.json.JSONObject

/**
 * A product named in the ineligible results.
 */
data class ProductRef(val productId: String, val productLabel: String) {
	companion object {
		val PARSER: (JSONObject) -> ProductRef = { json ->
			ProductRef(optString(json, "product_id"), optString(json, "product_label").replace("&amp;", "&"))
		}
	}
}
