package contacts

import org.json.JSONObject

/**
 * A kind of profile link the user can pick for a link row: its type code [key] (as
 * [ContactItem.type] holds it), the name shown, and whether it may be chosen.
 */
data class LinkType(
    val key: String,
    val displayName: String,
    val isEnabled: Boolean = true
) {
    companion object {
        val parser: (JSONObject) -> LinkType = { json ->
            LinkType(
                key = json.optString("type"),
                displayName = json.optString("name"),
                isEnabled = json.optBoolean("enabled", true)
            )
        }
    }
}

/** The link types offered for a borrower's or partner's links. */
typealias BorrowerType = LinkType

/**
 * One link as a link row edits it: its [title], link type code [type], the address [url] and the
 * notes under it ([subtitle]).
 */
open class AbstractLink(
    val title: String = "",
    val type: String = "",
    val url: String = "",
    val subtitle: String = ""
) {
    /** The link as the links service stores it. */
    fun toContactItem(): ContactItem = ContactItem(
        title = title,
        message = subtitle,
        url = url,
        financialType = type,
        isCustom = type == "0"
    )

    companion object {
        fun from(item: ContactItem): AbstractLink =
            AbstractLink(item.title.orEmpty(), item.type, item.url.orEmpty(), item.message.orEmpty())
    }
}
