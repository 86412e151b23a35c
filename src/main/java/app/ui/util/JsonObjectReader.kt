/*
 * Reads a key as a JSONObject; a non-object value makes getJSONObject throw.
 */
package app.ui.util

import org.json.JSONObject

internal object JsonObjectReader: (String, JSONObject) -> JSONObject? {
    override operator fun invoke(key: String, o: JSONObject): JSONObject = o.getJSONObject(key)
}
