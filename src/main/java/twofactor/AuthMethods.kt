package twofactor

import app.json.toResponseConverter
import app.ui.util.optString
import org.json.JSONObject

/**
 * One way to receive a two-factor code: the code the server knows it by (sent back when a code is
 * requested) and the name shown to the user.
 */
data class AuthMethod(
    val code: String = "",
    val displayName: String = "",
) {
    companion object {
        /** Reads one method as the auth_methods list gives it: {"code": …, "display_name": …}. */
        private val parser: (JSONObject) -> AuthMethod = { json ->
            AuthMethod(optString(json, "code"), optString(json, "display_name"))
        }

        val serializer = parser.toResponseConverter()
    }
}

/**
 * The ways the signed-in user can receive a two-factor code, in the server's order. The screen
 * numbers them by their index in [methods].
 */
data class AuthMethods(
    val methods: List<AuthMethod> = emptyList(),
) {
    fun getMethod(index: Int): AuthMethod? = methods.getOrNull(index)

    companion object {
        /**
         * Reads {"auth_methods": [{"code": …, "display_name": …}, …]}; entries without a code are
         * skipped.
         */
        private val parser: (JSONObject) -> AuthMethods = { json ->
            val list = json.optJSONArray("auth_methods")
            AuthMethods(
                (0 until (list?.length() ?: 0))
                    .mapNotNull { list?.optJSONObject(it) }
                    .map { AuthMethod(optString(it, "code"), optString(it, "display_name")) }
                    .filter { it.code.isNotBlank() }
            )
        }

        val serializer = parser.toResponseConverter()
    }
}
