package app.model

import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * One page of a form: the keys of the fields it shows and the condition under which it is shown
 * (the page is shown when the form's value for fieldName matches fieldValue; no fieldName means
 * always).
 */
class EntityType(json: JSONObject) {
    val fieldNames: List<String> = json.optJSONArray("fields")?.let { fields ->
        (0 until fields.length()).mapNotNull { fields.optString(it).takeIf { key -> key.isNotBlank() } }
    } ?: emptyList()

    val fieldName: String? = optStringOrNull(json, "condition_field")

    val fieldValue: String? = optStringOrNull(json, "condition_value")
}
