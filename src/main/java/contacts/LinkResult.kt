package contacts

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

/**
 * The links of a contact (or of the user) as the links service returns them.
 */
data class LinkResult(val links: List<ContactItem> = emptyList()) {

    fun isNotEmpty(): Boolean = links.isNotEmpty()

    fun getDefaultLinks(): List<ContactItem> = links.filter { it.isDefault }

    fun getCustomLinks(): List<ContactItem> = links.filter { it.isCustom }

    /** Written under the key fromJson reads. */
    fun toJson(): Map<String, Any?> = mapOf("links" to links.map { it.toMap() })

    companion object {
        fun fromJson(json: JSONObject): LinkResult = LinkResult(optMappedList(json, "links", ContactItem.parser))

        fun serializer() = toResponseConverter { json -> fromJson(json) }
    }
}
