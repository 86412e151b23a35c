package app.eligibility

import app.ui.util.optMappedList
import app.ui.util.optString
import app.ui.util.optStringList
import org.json.JSONObject

/**
 * Note: This class behaves in equality consistent to the equality of the product id,
 * behaving as if symbolic - regardless of underlying data.
 */
class ProductSummary(
		val label: String,
		productId: String,
		private val originationFees: String,
		val adjustments: List<Reason>,
		val notes: List<String>
) {

	/**
	 * Kept private, so the id is visible only to equals and hashCode and cannot be read from
	 * outside.
	 */
	private val productId: String

	init {
		this.productId = productId
	}

	override fun equals(other: Any?): Boolean {
		if (other !is ProductSummary) {
			return false
		}

		if (other === this) {
			return true
		}

		return other.productId == productId
	}

	override fun hashCode(): Int {
		return productId.hashCode()
	}

	companion object {

		object ProductSummaryParser: (JSONObject) -> ProductSummary {
			override fun invoke(json: JSONObject): ProductSummary {
				// Only the label has "&amp;" decoded. The id, fees and notes are passed through as
				// read.
				return ProductSummary(
						optString(json, "product_label").replace("&amp;", "&"),
						optString(json, "product_id"),
						optString(json, "origination_fees"),
						optMappedList(json, "adjustments", Reason.Companion.PARSER),
						optStringList(json, "notes")
				)
			}
		}

		val PARSER: (JSONObject) -> ProductSummary = ProductSummaryParser
	}
}
