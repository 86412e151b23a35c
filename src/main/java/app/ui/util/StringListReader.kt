/*
 * Reads a key as a list of element texts, or null when optJsonArray finds no array.
 */
package app.ui.util

import org.json.JSONObject

internal object StringListReader: (String, JSONObject) -> List<String>? {
    override operator fun invoke(key: String, obj: JSONObject): List<String>? {
        return obj.optJsonArray(key)?.let{ it.toStringList() }
    }
}
