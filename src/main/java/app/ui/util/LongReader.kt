/*
 * Reads a key as a Long, stripping non-numeric characters from strings. Numbers such as 9.7
 * truncate to 9.
 */
package app.ui.util

import org.json.JSONObject

internal object LongReader: (String, JSONObject) -> Long? {
    override operator fun invoke(key: String, o: JSONObject): Long? = when (val value = o[key]) {
        is String -> NON_NUMERIC_PATTERN.replace(value, "").toLongOrNull()
        is Number -> value.toLong()
        else -> null
    }
}
