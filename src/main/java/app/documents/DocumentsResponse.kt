/*
 * Parses the recommendations JSON into ScanOption items and exposes the parser as a response
 * converter.
 */
package app.documents

import app.json.toResponseConverter
import org.json.JSONObject

/**
 * The document recommendations the service returns: {"items": [{"value", "filter", "tags"}, ...]}.
 */
data class DocumentsResponse(val items: List<ScanOption> = emptyList()) {

    companion object {
        /**
         * A missing items array gives an empty list, and entries that are not objects are dropped,
         * so [{...}, 5] yields one option.
         */
        val parser: (JSONObject) -> DocumentsResponse = { json ->
            val array = json.optJSONArray("items")
            DocumentsResponse(
                if (array == null) emptyList()
                else (0 until array.length()).mapNotNull { array.optJSONObject(it)?.let(ScanOption::fromJson) }
            )
        }

        val converter = parser.toResponseConverter()
    }
}
