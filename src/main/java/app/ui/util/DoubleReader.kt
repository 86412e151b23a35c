/*
 * Reads a key as a Double, first stripping non-numeric characters from strings, so "$1,234.5"
 * yields 1234.5.
 */
package app.ui.util

import org.json.JSONObject

internal object DoubleReader: (String, JSONObject) -> Double? {
    override operator fun invoke(key: String, o: JSONObject): Double? = when (val value = o[key]) {
        is String -> NON_NUMERIC_PATTERN.replace(value, "").toDoubleOrNull()
        is Number -> value.toDouble()
        else -> null
    }
}
