package app.eligibility

import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject

/**
 * A loan product of a quote, with the pricing scenarios (rate and price pairs) offered for it.
 * Equality follows the product id.
 */
class Product(
		val productId: String,
		val label: String,
		val scenarios: List<PricingScenario>,
		/** Whether the product can be locked; null when the pricing service does not say. */
		val isAvailable: Boolean? = null
) {

	/**
	 * Throws when the index is outside the scenarios.
	 */
	fun getScenario(index: Int): PricingScenario = scenarios[index]

	val scenarioCount: Int
		get() = scenarios.size

	override fun equals(other: Any?): Boolean = other is Product && other.productId == productId

	override fun hashCode(): Int = productId.hashCode()

	override fun toString(): String = "Product(productId=$productId, label=$label, scenarios=$scenarios)"

	companion object {
		val PARSER: (JSONObject) -> Product = { json ->
			Product(
					optString(json, "product_id"),
					optString(json, "product_label").replace("&amp;", "&"),
					optMappedList(json, "scenarios", PricingScenario.PARSER),
					if (json.has("is_available")) json.optBoolean("is_available") else null
			)
		}
	}
}
