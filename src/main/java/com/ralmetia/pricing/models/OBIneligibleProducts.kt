package com.ralmetia.pricing.models

import app.eligibility.ReasonGroup
import app.eligibility.SearchResult

/**
 * The products a pricing search ruled out, grouped by reason, and the groups left after a search
 * query (all of them until [filter] narrows them).
 */
data class OBIneligibleProducts(
    val products: List<ReasonGroup>,
    val filteredProducts: List<ReasonGroup> = products,
) {
    /** True when no group is left to show. */
    val isEmpty: Boolean get() = filteredProducts.isEmpty()

    /**
     * Narrows the full list to the query, ignoring case: a group whose reason matches keeps all its
     * products, any other group keeps only the products whose label matches, and groups left
     * without products are dropped. A blank query gives the full list back.
     */
    fun filter(query: CharSequence): OBIneligibleProducts {
        if (query.isBlank()) return copy(filteredProducts = products)
        val narrowed = products.mapNotNull { group ->
            if (group.reason.contains(query, ignoreCase = true)) {
                group
            } else {
                val matching = group.filteredProducts.filter { it.productLabel.contains(query, ignoreCase = true) }
                if (matching.isEmpty()) null else group.copy(filteredProducts = matching)
            }
        }
        return copy(filteredProducts = narrowed)
    }

    companion object {
        fun from(result: SearchResult) = OBIneligibleProducts(result.ineligibleProducts)
    }
}
