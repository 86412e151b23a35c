package twofactor

import app.json.toResponseConverter
import app.ui.util.optBoolean
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * The answer to a two-factor code: the token that proves the check (null when the code was
 * wrong), whether the user's phone number is verified, and that number.
 */
data class TokenResult(
    val token: String?,
    val verified: Boolean,
    val phone: String?,
) {
    companion object {
        private val parser: (JSONObject) -> TokenResult = { json ->
            TokenResult(
                optStringOrNull(json, "token")?.takeIf { it.isNotBlank() },
                optBoolean(json, "verified", false),
                optStringOrNull(json, "phone"),
            )
        }

        val serializer = parser.toResponseConverter()
    }
}
