/*
 * Holds cursor-and-page metadata for GraphQL list results; parser reads five JSON keys and toMap
 * writes the same five back, so parsing then mapping preserves every field.
 */
package app.api.model

import app.ui.util.optBooleanOrDefault
import app.ui.util.optIntOrDefault
import app.ui.util.optStringOrDefault
import org.json.JSONObject

data class GraphqlMeta(
    val filteredTotal: Int = 0,
    val after: String = "",
    private val pageSize: Int = 20,
    val hasNextPage: Boolean = true,
    val page: Int = 1
) {

    companion object {
        /**
         * Absent keys fall back to page 1, pageSize 20, filteredTotal 0, empty after and
         * hasNextPage false, which differs from the constructor default of true.
         */
        val parser: (JSONObject) -> GraphqlMeta = {
            val page = it.optIntOrDefault("page", 1)
            val pageSize = it.optIntOrDefault("pageSize", 20)
            val hasNextPage = it.optBooleanOrDefault("hasNextPage", false)
            val filteredTotal = it.optIntOrDefault("filteredTotal", 0)
            val after = it.optStringOrDefault("after", "")
            GraphqlMeta(
                page = page,
                hasNextPage = hasNextPage,
                filteredTotal = filteredTotal,
                pageSize = pageSize,
                after = after)
        }
    }


    /**
     * Exposes the private pageSize to callers together with the public fields, under the same key
     * names parser reads.
     */
    fun toMap(): Map<String, Any> =
        mapOf(
            "page" to page,
            "pageSize" to pageSize,
            "hasNextPage" to hasNextPage,
            "filteredTotal" to filteredTotal,
            "after" to after
        )

}
