package feedback

import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * The survey settings sent with the signed-in user. Each value is null when its key is absent.
 */
data class WootricsInfo(
    val clientId: String?,
    val accountToken: String?,
    val message: String?
) {
    companion object {
        val parser: (JSONObject) -> WootricsInfo = { jo ->
            WootricsInfo(
                clientId = optStringOrNull(jo, "client_id"),
                accountToken = optStringOrNull(jo, "account_token"),
                message = optStringOrNull(jo, "message")
            )
        }
    }
}
