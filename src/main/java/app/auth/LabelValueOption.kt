/*
 * Parses a label/value pair from JSON through the private parser, which is exposed as the function
 * parser. displayLabel and displayValue simply return label and value.
 */
package app.auth

import app.ui.util.optStringValue as optStringField
import org.json.JSONObject

/**
 * A selectable option with a label and a value.
 */
data class LabelValueOption(val label: String, val value: String) {

    val displayLabel get() = label
    val displayValue get() = value

    companion object {

        val parser = LabelValueOptionParser as (JSONObject) -> LabelValueOption

        private object LabelValueOptionParser : (JSONObject) -> LabelValueOption {
            override fun invoke(json: JSONObject) = LabelValueOption(
                label = json.optStringField("label"),
                value = json.optStringField("value")
            )
        }
    }
}
