/*
 * Reads a key as a JSONArray, accepting real arrays or strings that start with "[".
 */
package app.ui.util

import org.json.JSONArray
import org.json.JSONObject

internal object JsonArrayReader: (String, JSONObject) -> JSONArray? {
    override operator fun invoke(key: String, o: JSONObject): JSONArray? = o.optJsonArray(key)
}
