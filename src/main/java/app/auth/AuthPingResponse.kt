/*
 * Reads the current_state field of a JSON object into an AuthPingResponse. The nested private
 * parser is reachable only through creator, which wraps it with toResponseConverter.
 */
package app.auth

import app.json.toResponseConverter
import app.ui.util.optStringValue as optStringField
import org.json.JSONObject

data class AuthPingResponse(val currentState: String) {

    companion object {

        val creator = AuthPingResponseParser.toResponseConverter()

        private object AuthPingResponseParser : (JSONObject) -> AuthPingResponse {
            override fun invoke(json: JSONObject): AuthPingResponse {
                return AuthPingResponse(
                    json.optStringField("current_state")
                )
            }
        }
    }
}
