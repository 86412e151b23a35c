/*
 * Holds page-number paging metadata read from snake_case JSON keys and written back by toMap under
 * those keys; the factory methods build a one-page Meta for a known item count.
 */
package app.api.model

import app.ui.util.optIntOrDefault
import org.json.JSONObject

data class Meta(
    private val page: Int,

    private val perPage: Int,

    val totalItems: Int,

    private val totalPages: Int

) {

    //derived
    private val hasNextPage: Boolean = page >= totalPages

    private val nextPage: Int? = if (hasNextPage) null else page + 1

    companion object {
        /**
         * Absent keys give page 1 and zero for per_page, total_items and total_pages.
         */
        val parser: (JSONObject) -> Meta = {
            Meta(
                page = it.optIntOrDefault("page", 1),
                perPage = it.optIntOrDefault("per_page", 0),
                totalItems = it.optIntOrDefault("total_items", 0),
                totalPages = it.optIntOrDefault("total_pages", 0)
            )
        }


        fun fromCollection(it: Collection<Any>) =
            fromTotalItems(it.size)


        /**
         * For i = 5 this yields page 1, perPage 5, totalItems 5, totalPages 1, so every item sits
         * on one page.
         */
        fun fromTotalItems(i: Int) = Meta(1, i, i, 1)
    }


    fun toMap(): Map<String, Int> =
        mapOf(
            "page" to page,
            "per_page" to perPage,
            "total_items" to totalItems,
            "total_pages" to totalPages
        )
}
