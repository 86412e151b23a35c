package app.eligibility

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

/**
 * The fees of one pricing scenario, in the order the server lists them.
 */
data class FeeList(val fees: List<Option>) {

	val size: Int
		get() = fees.size

	operator fun get(index: Int): Option = fees[index]

	companion object {
		val PARSER: (JSONObject) -> FeeList = { json ->
			FeeList(optMappedList(json, "fees", Option.PARSER))
		}

		fun serializer() = PARSER.toResponseConverter()
	}
}
