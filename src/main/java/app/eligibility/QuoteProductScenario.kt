/*
 * Bundles a quote with one of its products and one of that product's pricing scenarios, as
 * Quote.getProductScenario builds it.
 */
package app.eligibility

class QuoteProductScenario(
		val quote: Quote,
		val product: Product,
		val scenario: PricingScenario
) {

	/**
	 * Equality compares whole quotes, so two instances differ whenever their quotes' content
	 * differs, even if product and scenario match.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is QuoteProductScenario) {
			return false
		}

		if (quote != other.quote) {
			return false
		}

		if (product != other.product) {
			return false
		}

		if (scenario != other.scenario) {
			return false
		}

		return true
	}

	override fun hashCode(): Int {
		var result = quote.hashCode()
		result = 31 * result + product.hashCode()
		result = 31 * result + scenario.hashCode()
		return result
	}

	override fun toString(): String {
		return "QuoteProductScenario(" +
				"quote=$quote, " +
				"product=$product, " +
				"scenario=$scenario" +
				")"
	}
}
