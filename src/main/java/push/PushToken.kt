package push

import app.json.toResponseConverter
import app.ui.util.optString
import org.json.JSONObject

/**
 * A push-messaging token for this device. The empty token stands for "none".
 */
data class PushToken(val token: String = "") {

    fun isValid() = token.isNotBlank()

    companion object {
        private val PARSER: (JSONObject) -> PushToken = {
            PushToken(optString(it, "device_token"))
        }

        val serializer = toResponseConverter(PARSER)
    }
}
