/*
 * Reads a key as an Int. Numbers are truncated, and a string such as "12.5" keeps its dot and so
 * yields null.
 */
package app.ui.util

import org.json.JSONObject

internal object IntReader: (String, JSONObject) -> Int? {
    override operator fun invoke(key: String, o: JSONObject): Int? = when (val value = o[key]) {
        is String -> NON_NUMERIC_PATTERN.replace(value, "").toIntOrNull()
        is Number -> value.toInt()
        else -> null
    }
}
