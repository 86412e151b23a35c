/*
 * Builds an ApiBaseUrl from JSON: the "hostname" field becomes an https base URL and its first
 * dot-separated label becomes commandKey, while "value" is kept private.
 */
package app.api.model

import app.json.toResponseConverter
import app.ui.util.optStringOrDefault
import org.json.JSONObject

data class ApiBaseUrl(

    val baseUrl: String,

    val commandKey: String,

    private val value: String,


    ) {

    companion object {
        val parser: (JSONObject) -> ApiBaseUrl = {
                ApiBaseUrl(
                    baseUrl = "https://" + it.optStringOrDefault("hostname", ""),
                    commandKey = it.optStringOrDefault("hostname", "")
                        .split('.')[0],
                    value = it.optStringOrDefault("value", ""))
        }

        private val responseConverter = toResponseConverter(parser)
    }

}
