/*
 * Parses the "api_base_urls" array of a JSON object into ApiBaseUrl entries through
 * ApiBaseUrl.parser, exposing that parse wrapped by toResponseConverter.
 */
package app.api.model

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

data class ApiBaseUrlList(
    val values: List<ApiBaseUrl> = emptyList()


) {

    companion object {

        private val parser: (JSONObject) -> ApiBaseUrlList = { ApiBaseUrlList(it.optMappedList("api_base_urls",
            ApiBaseUrl.parser)) }



        val parserProvider = toResponseConverter(parser)

    }

}
