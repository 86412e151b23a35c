/*
 * Holds the result of a product search as QuoteParser reads it from JSON: eligible products,
 * summaries keyed by product id, the ineligible-product result and the scenario fields. Two pieces
 * of mutable state sit on top of that data. filter narrows visibleProducts by label, and
 * setFieldIndex remaps, through order, which field each of three slots shows. Product positions
 * used by getProduct and getProductScenario, and the count from getProductCount, follow the
 * current filtered list, so a filter call shifts them. Neither piece of state takes part in
 * equals, hashCode or toString.
 */
package app.eligibility

import app.json.toResponseConverter
import app.ui.util.optInt
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMap
import app.ui.util.optMappedList
import app.ui.util.optString
import org.json.JSONObject

class Quote {

	val fields: List<ScenarioText>
	val searchId: String
	val expandThreshold: Int
	val errorMessage: String
	private val productDetails: Map<String, ProductSummary>
	/**
	 * Maps each slot to a field for getField and starts as the identity, so slot 1 shows fields[1]
	 * until setFieldIndex(1, 2) makes it show fields[2]; any slot index outside 0..2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private val order: IntArray = intArrayOf(0, 1, 2)
	private val products: List<Product>
	/**
	 * Starts as the full list and is replaced on each filter call; products itself is never
	 * changed.
	 */
	private var visibleProducts: List<Product>
	val ineligibleProducts: SearchResult?

	constructor(
			searchId: String = "",
			products: List<Product> = emptyList(),
			productDetails: Map<String, ProductSummary> = emptyMap(),
			ineligibleProducts: SearchResult? = null,
			fields: List<ScenarioText> = emptyList(),
			expandThreshold: Int = 2,
			errorMessage: String = ""
	) {
		this.searchId = searchId
		this.products = products
		this.visibleProducts = products
		this.productDetails = productDetails
		this.ineligibleProducts = ineligibleProducts
		this.fields = fields
		this.expandThreshold = expandThreshold
		this.errorMessage = errorMessage
	}

	fun filter(searchText: CharSequence?): Quote {
		// Null or blank text restores every product; otherwise the test is a case-insensitive
		// substring match on the label, so "fix" keeps a product labeled "30 Year Fixed".
		visibleProducts = searchText?.takeIf { it.isNotBlank() }
			?.toString()
			?.lowercase()
			?.let { search ->
				products.filter {
					it.label.lowercase().contains(search)
				}
			} ?: products
		// Mutates this instance and returns it, so calls can be chained.
		return this
	}

	fun getField(index: Int): ScenarioText = fields[order[index]]

	fun getProduct(index: Int): Product = visibleProducts[index]

	/**
	 * Throws NullPointerException when no summary was parsed for key.
	 */
	fun getProductDetail(key: String): ProductSummary =
			productDetails[key]!!

	/**
	 * productIndex counts within the filtered list.
	 */
	fun getProductScenario(productIndex: Int, scenarioIndex: Int): QuoteProductScenario {
		val product = getProduct(productIndex)
		return QuoteProductScenario(this, product, product.getScenario(scenarioIndex))
	}

	fun getProductCount(): Int = visibleProducts.size

	/**
	 * False when the result or its list is null, as well as when the list is empty.
	 */
	fun hasIneligibleProducts(): Boolean =
			ineligibleProducts?.ineligibleProducts?.isNotEmpty() == true

	/**
	 * Checks the unfiltered list, so it stays true when a filter matches nothing.
	 */
	fun hasProducts(): Boolean = products.isNotEmpty()

	fun setFieldIndex(queryIndex: Int, fieldIndex: Int) {
		order[queryIndex] = fieldIndex
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}

		if (other !is Quote) {
			return false
		}

		if (searchId != other.searchId) {
			return false
		}

		if (products != other.products) {
			return false
		}

		if (productDetails != other.productDetails) {
			return false
		}

		if (ineligibleProducts != other.ineligibleProducts) {
			return false
		}

		if (fields != other.fields) {
			return false
		}

		if (expandThreshold != other.expandThreshold) {
			return false
		}

		if (errorMessage != other.errorMessage) {
			return false
		}

		return true
	}

	/**
	 * Mixes the same fields that equals compares, so equal quotes hash alike.
	 */
	override fun hashCode(): Int {
		var result = searchId.hashCode()
		result = 31 * result + products.hashCode()
		result = 31 * result + productDetails.hashCode()
		result = 31 * result + (ineligibleProducts?.hashCode() ?: 0)
		result = 31 * result + fields.hashCode()
		result = 31 * result + expandThreshold
		result = 31 * result + errorMessage.hashCode()
		return result
	}

	override fun toString(): String {
		return "OBQuote(" +
				"searchId=$searchId, " +
				"products=$products, " +
				"productDetails=$productDetails, " +
				"ineligibleProducts=$ineligibleProducts, " +
				"fields=$fields, " +
				"expandThreshold=$expandThreshold, " +
				"errorMessage=$errorMessage" +
				")"
	}

	companion object {

		@Suppress("SpellCheckingInspection")
		object QuoteParser: (JSONObject) -> Quote {

			override fun invoke(json: JSONObject): Quote {
				return Quote(
						optString(json, "identifiers.search_id"),
						optMappedList(json, "products", Product.Companion.PARSER),
						optMap(json, "product_details", ProductDetailParser),
						SearchResult.PARSER(optJsonObjectOrEmpty(json, "ineligible_products")),
						optMappedList(json, "fields", ScenarioText.Companion.PARSER),
						optInt(json, "expand_threshold", 2),
						optString(json, "error_message")
				)
			}

			/**
			 * Looks up key inside the passed JSON, substituting an empty object when it is absent,
			 * and parses that as a ProductSummary.
			 */
			object ProductDetailParser: (String, JSONObject) -> ProductSummary {

				override fun invoke(key: String, json: JSONObject): ProductSummary {
					return ProductSummary.Companion.PARSER(optJsonObjectOrEmpty(json, key))
				}
			}

		}

		val PARSER: (JSONObject) -> Quote = QuoteParser
		val LAZY_PARSER = PARSER.toResponseConverter()

		/** Reads a quote from the search results JSON of a product search. */
		fun fromJson(json: JSONObject): Quote = PARSER(json)

		/**
		 * fromJson, jsonParser and PARSER all lead to the same QuoteParser instance.
		 */
		fun jsonParser(): (JSONObject) -> Quote = PARSER

		fun serializer() = LAZY_PARSER
	}
}
