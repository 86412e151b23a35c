/*
 * Reads a key as a list of Ints, taking numbers or numeric strings one element at a time and
 * dropping any element that is neither.
 */
package app.ui.util

import org.json.JSONObject

internal object IntListReader: (String, JSONObject) -> List<Int>? {
    override operator fun invoke(key: String, obj: JSONObject): List<Int>? {
        // A value that is not an array gives an empty array, so this never returns null.
        val array = optJsonArrayOrEmpty(obj, key)
        return (0 until array.length()).mapNotNull {
            try {
                array.getInt(it)
            } catch (e: Exception) {
                try {
                    array.getString(it).toInt()
                } catch (ne: Exception) {
                    null
                }
            }
        }
    }
}
