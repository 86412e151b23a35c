package app.model

import app.ui.util.optBoolean
import app.ui.util.optString
import org.json.JSONObject

/**
 * The definition of one form field, as the form JSON lists it under "fields".
 */
class ChatController(json: JSONObject) {
    /** The key the field's value is stored under. */
    val id: String = optString(json, "key")

    val name: String
        get() = id

    val type: String = optString(json, "type")

    val label: String = optString(json, "label")

    val isHidden: Boolean = optBoolean(json, "hidden", false)

    companion object {
        val fromJson: (JSONObject) -> ChatController = ::ChatController
    }
}

/**
 * The decoded scenarios read their field definitions the same way as the forms.
 */
typealias FieldDefinition = ChatController
