/*
 * Holds a logo type and icon URL, read from the JSON keys "logoType" and "iconURL", which toMap
 * writes back under the same names.
 */
package contacts

import app.ui.util.optString
import org.json.JSONObject

data class EhLogo(val logoType: String, val iconUrl: String) {

    val iconAddress: String get() = iconUrl

    companion object {
        /**
         * Returns the shared parser instance rather than building a new one.
         */
        fun factory() = parser

        val parser: (JSONObject) -> EhLogo = { request ->
            EhLogo(
                    optString(request, "logoType"),
                    optString(request, "iconURL")
            )
        }
    }

    fun toMap(): Map<String, String> = mapOf(
            "logoType" to logoType,
            "iconURL" to iconUrl
    )
}
