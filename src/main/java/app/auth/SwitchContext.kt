/*
 * Reads the "token" field of a JSON response into a SwitchContext; serializer wraps that parser as
 * a ResponseConverter.
 */
package app.auth

import app.json.toResponseConverter
import app.network.ResponseConverter
import app.ui.util.optStringValue
import org.json.JSONObject

data class SwitchContext(val authToken: String) {
    companion object {
        private val parser: (JSONObject) -> SwitchContext = {
            SwitchContext(
                authToken = it.optStringValue("token"),
            )
        }

        val serializer: ResponseConverter<SwitchContext> = parser.toResponseConverter()
    }
}
