package contacts

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

/**
 * The links of a contact (or of the user) as the links service returns them.
 */
data class LinkResult(
    val links: List<ContactItem> = emptyList(),
    /** The link types a link row may pick, when the service sends them. */
    val linkTypes: List<LinkType> = emptyList(),
    /** The contact's actions (call, apply, calculators …), which a profile lists apart from its links. */
    val actions: List<ContactItem> = emptyList()
) {

    fun isNotEmpty(): Boolean = links.isNotEmpty()

    /** True when a profile has links or actions to list on its own tab. */
    fun isAvailable(): Boolean = links.isNotEmpty() || actions.isNotEmpty()

    fun items(): List<ContactItem> = links

    fun types(): List<LinkType> = linkTypes

    fun getDefaultLinks(): List<ContactItem> = links.filter { it.isDefault }

    fun getCustomLinks(): List<ContactItem> = links.filter { it.isCustom }

    /** Written under the key fromJson reads. */
    fun toJson(): Map<String, Any?> = mapOf(
        "links" to links.map { it.toMap() },
        "types" to linkTypes.map { mapOf("type" to it.key, "name" to it.displayName, "enabled" to it.isEnabled) },
        "actions" to actions.map { it.toMap() }
    )

    companion object {
        fun fromJson(json: JSONObject): LinkResult = LinkResult(
            optMappedList(json, "links", ContactItem.parser),
            optMappedList(json, "types", LinkType.parser),
            optMappedList(json, "actions", ContactItem.parser)
        )

        fun serializer() = toResponseConverter { json -> fromJson(json) }
    }
}
