/*
 * Holds one state name and license number, and toMap writes the same snake_case keys, "state_name"
 * and "state_license", that the parser reads.
 */
package contacts

import app.ui.util.optString
import org.json.JSONObject

data class LOLicense(val stateName: String, val stateLicense: String){
    fun toMap(): Map<String, String> = mapOf(
            "state_name" to stateName,
            "state_license" to stateLicense
    )

    companion object {
        // Hands back the shared parser rather than a new one.
        fun factory() = parser

        val parser: (JSONObject) -> LOLicense = { request ->
            LOLicense(
                    optString(request, "state_name"),
                    optString(request, "state_license")
            )
        }
    }
}
