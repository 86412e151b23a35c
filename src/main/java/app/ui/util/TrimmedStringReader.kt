/*
 * Returns non-blank strings other than "null" as they stand, and booleans and numbers as their
 * text. Anything else gives null, the same rules as StringReader.
 */
package app.ui.util

import org.json.JSONObject

internal object TrimmedStringReader: (String, JSONObject) -> String? {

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
