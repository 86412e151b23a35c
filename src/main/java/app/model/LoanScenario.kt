package app.model

import app.ui.util.optJsonArrayOrEmpty
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMappedList
import app.ui.util.optStringOrNull
import lending.EligibleProductFilter
import lending.OccupancyPurpose
import lending.PricingMortechCashOutReason
import lending.PricingMortechLoanProgram
import lending.PricingMortechOccupancyType
import lending.PricingMortechPropertyType
import lending.PricingSupremeLoanPurpose
import lending.PricingSupremePropertyType
import lending.StateCode
import org.json.JSONArray
import org.json.JSONObject

/**
 * A named scenario decoded from a JSON object.
 *
 * @param name the scenario's label.
 * @param structure the entries of the `structure` array, each converted by its parser.
 * @param fields the field definitions, decoded through [FieldDefinition.fromJson].
 * @param values the scenario's values.
 * @param raw the original scenario object as received.
 * @param error the error message sent with the scenario, if any.
 */
data class LoanScenario(
    val name: String?,
    val structure: List<Any?>,
    val fields: List<FieldDefinition>?,
    val values: JSONObject?,
    val raw: JSONObject? = null,
    val error: String? = null
) {
    /**
     * Only name, values and the raw structure are written. Fields, error and the parsed structure
     * are dropped, so toJson followed by fromJson loses them. With org.json, putting a null value
     * removes the key, so a null name or values is omitted.
     */
    fun generateOutputJSON(): JSONObject = JSONObject().apply {
        put("name", name)
        put("values", values)
        // This copies the structure exactly as received, not the parsed list. It is written only
        // when raw is present.
        raw?.let { put("structure", it.opt("structure")) }
    }

    companion object {
        /**
         * The whole input object is kept as raw so toJson can write its structure back unchanged.
         */
        val fromJson: (JSONObject) -> LoanScenario = {
            LoanScenario(
                it.optStringOrNull("name"),
                parseStructure(it.optJsonArrayOrEmpty("structure")),
                it.optMappedList("fields", FieldDefinition.fromJson),
                it.optJsonObjectOrEmpty("values"),
                it,
                it.optStringOrNull("error")
            )
        }

        // Entries that are not JSON objects, or that the parser rejects, are skipped.
        val optionsFromJsonArray: (JSONArray) -> List<ScenarioOption> = { array ->
            val parse = ScenarioOption.fromJson
            (0 until array.length()).mapNotNull { index ->
                (array.get(index) as? JSONObject)?.let(parse)
            }
        }

        val toJson: (LoanScenario) -> JSONObject = LoanScenario::generateOutputJSON

        // Converts each string entry of the structure array with the parser at the same position.
        private fun parseStructure(structure: JSONArray?): List<Any?> {
            // Position matters: the parser at index i reads structure entry i. Inserting or
            // removing a parser shifts every later entry onto the wrong parser.
            val parsers: List<(String) -> Any?> = listOf(
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                String::toDoubleOrNull,
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                PricingMortechLoanProgram.Companion::safeValueOf,
                String::toDoubleOrNull,
                String::toDoubleOrNull,
                String::toIntOrNull,
                String::toBooleanStrictOrNull,
                EligibleProductFilter.Companion::safeValueOf,
                String::toDoubleOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                PricingMortechOccupancyType.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                OccupancyPurpose.Companion::safeValueOf,
                String::toDoubleOrNull,
                PricingMortechCashOutReason.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                String::toBooleanStrictOrNull,
                String::toDoubleOrNull,
                PricingMortechPropertyType.Companion::safeValueOf,
                String::toBooleanStrictOrNull,
                PricingSupremePropertyType.Companion::safeValueOf,
                String::toIntOrNull,
                StateCode.Companion::safeValueOf,
                PricingSupremeLoanPurpose.Companion::safeValueOf
            )
            // The result always has exactly one entry per parser, 31 in all. Missing, empty or
            // unparsable entries become null, and entries past the last parser are ignored.
            return parsers.mapIndexed { index, parse ->
                structure?.optString(index)?.takeIf { it.isNotEmpty() }?.let(parse)
            }
        }
    }
}
