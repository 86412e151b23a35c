package app.model

import app.ui.util.optBoolean
import app.ui.util.optInt
import app.ui.util.optJsonArrayOrEmpty
import app.ui.util.optList
import app.ui.util.optStringList
import app.ui.util.optStringOrNull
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

    /** The key the field's value is stored under, as the select views name it. */
    val key: String
        get() = id

    /** The title of a choice dialog. */
    val title: String
        get() = label

    /** Choices given as label/value pairs; a selection is stored under its value. */
    val options: List<Option> = optJsonArrayOrEmpty(json, "options").let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { option ->
            Option(optStringOrNull(option, "label"), optStringOrNull(option, "value"))
        }
    }

    /** Choices given as plain labels, stored as shown. */
    val labels: List<String> = optStringList(json, "labels")

    /** The choices of a multi-select field. */
    val choices: Array<String> = optStringList(json, "choices").toTypedArray()

    /** The indent level of each choice of a multi-select field, by position. */
    val indentations: List<Int> = optList(json, "indentations")

    /** Whether tapping the field opens a dialog of its choices; null when the form leaves it out. */
    val useDialog: Boolean? = if (json.has("use_dialog")) optBoolean(json, "use_dialog", false) else null

    /** The position of the "other" choice that asks for free text, or -1 when there is none. */
    val selectedIndex: Int = optInt(json, "other_index", -1)

    /** The key the free "other" text is stored under. */
    val otherKey: String = optString(json, "other_key")

    /** The hint of the free "other" text input. */
    val otherHint: String? = optStringOrNull(json, "other_hint")

    /** The most and fewest choices a multi-select field takes; 0 means no bound. */
    val max: Int = optInt(json, "max", 0)
    val min: Int = optInt(json, "min", 0)

    /** One choice of a select field. */
    data class Option(val label: String?, val value: String?)

    companion object {
        val fromJson: (JSONObject) -> ChatController = ::ChatController
    }
}

/**
 * The decoded scenarios read their field definitions the same way as the forms.
 */
typealias FieldDefinition = ChatController
