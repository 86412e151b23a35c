package models

import app.json.toResponseConverter
import app.model.CustomFormRequest
import app.ui.util.optMappedList
import org.json.JSONObject

/**
 * The form requests of a contact or loan, as the server lists them under "form_requests".
 */
class CustomFormRequestList(
    val requests: List<CustomFormRequest>
) {
    companion object {
        private val PARSER: (JSONObject) -> CustomFormRequestList = { json ->
            CustomFormRequestList(json.optMappedList("form_requests", CustomFormRequest.PARSER))
        }

        val CONVERTER = PARSER.toResponseConverter()
    }
}
