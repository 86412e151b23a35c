/*
 * Holds one product's pricing scenario as a string map read from JSON, plus its fee list;
 * formatField looks up a ScenarioText's key in that map and lets the field format the value.
 */
package app.eligibility

import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optString
import org.json.JSONObject

class PricingScenario(
		val productId: String,
		private val values: Map<String, String>,
		val feeDetails: FeeList?
) {

	/**
	 * A missing key yields an empty string, never null.
	 */
	fun getValue(key: String): String = values[key] ?: ""

	fun formatField(field: ScenarioText): String = field.formatDescription(getValue(field.key))

	companion object {

		object PricingScenarioParser: (JSONObject) -> PricingScenario {

			override fun invoke(json: JSONObject): PricingScenario {
				// Every key is copied, product_id included, in the order json.keys() returns.
				val map = LinkedHashMap<String, String>()
				// Every value has its escaped ampersands decoded
				for (key in json.keys()) {
					val value = optString(json, key)
					map[key] = value.replace(Regex("&amp;"), "&")
				}
				return PricingScenario(
						optString(json, "product_id"),
						map,
						FeeList.PARSER(optJsonObjectOrEmpty(json, "fee_details"))
				)
			}
		}

		val PARSER: (JSONObject) -> PricingScenario = PricingScenarioParser
	}
}
