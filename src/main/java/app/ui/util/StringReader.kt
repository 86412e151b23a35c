/*
 * Returns strings unless they are blank or "null" in any case, and returns booleans and numbers as
 * text. Anything else gives null, so callers use their default.
 */
package app.ui.util

import org.json.JSONObject

internal object StringReader: (String, JSONObject) -> String? {

    override operator fun invoke(key: String, o: JSONObject): String? {
        val value = o[key]
        return when {
            value is String && !value.isBlank() && !value.equals("null", ignoreCase = true) -> value
            value is Boolean -> value.toString()
            value is Number -> value.toString()
            else -> null
        }
    }
}
