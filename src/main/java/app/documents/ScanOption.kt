package app.documents

import org.json.JSONObject

/**
 * A recommended document type for a scan: the name shown ([value]), the keywords it is also found
 * by ([tags]) and the image filter suited to it ([filter], a filter number as text).
 */
data class ScanOption(
    val tags: List<String> = emptyList(),
    val value: String = "",
    val filter: String = "",
    val label: String = value,
) {
    /** Only an option with a name and a numeric filter is kept. */
    fun isValid(): Boolean = value.isNotBlank() && filter.toIntOrNull() != null

    /** Only valid options are offered. */
    fun isEnabled(): Boolean = isValid()

    fun getName(): String = value

    /** The tags in lower case, trimmed, without blanks. */
    fun getKeywords(): List<String> = tags.map { it.trim().lowercase() }.filter { it.isNotEmpty() }

    /** The filter number, or 1 (the default filter) when the filter is not a number. */
    fun filterId(): Int = filter.toIntOrNull() ?: 1

    companion object {
        fun fromJson(json: JSONObject): ScanOption {
            val tags = json.optJSONArray("tags")?.let { array ->
                (0 until array.length()).map { array.optString(it) }
            } ?: json.optString("tags").split(",")
            return ScanOption(tags, json.optString("value"), json.optString("filter"))
        }
    }
}
