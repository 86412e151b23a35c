package app.eligibility

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

/**
 * The products a pricing search ruled out, grouped by reason.
 */
data class SearchResult(val ineligibleProducts: List<ReasonGroup>) {
	companion object {
		val PARSER: (JSONObject) -> SearchResult = { json ->
			SearchResult(optMappedList(json, "reasons", ReasonGroup.PARSER))
		}

		fun serializer() = PARSER.toResponseConverter()
	}
}
