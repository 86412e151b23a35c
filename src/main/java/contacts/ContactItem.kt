package contacts

import android.os.Bundle
import app.ui.util.optBoolean
import app.ui.util.optMap
import app.ui.util.optString
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * A link of a contact's profile (website, calculator, application, custom link): its title and
 * message, the address it opens, the link type, and how it opens. The type is a numeric code as
 * text; "0" is a custom link and "72" the verification-of-assets link.
 */
data class ContactItem(
    val title: String? = null,
    val message: String? = null,
    val url: String? = null,
    val baseUrl: String? = null,
    val financialType: String? = null,
    val icon: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val openInBrowser: Boolean = false,
    val isSocial: Boolean = false,
    val isDefault: Boolean = false,
    val isCustom: Boolean = false,
) {
    /** The link type code; empty when the link has no type. */
    val typeId: String
        get() = financialType.orEmpty()

    val type: String
        get() = typeId

    val code: String
        get() = typeId

    val label: String
        get() = title.orEmpty()

    /** The address the link opens, as a link row shows it. */
    val link: String
        get() = url.orEmpty()

    /** As a link type to pick: its type code, the name shown, and whether it takes a typed title. */
    val id: String
        get() = typeId

    val name: String
        get() = title.orEmpty()

    val custom: Boolean
        get() = isCustom

    /** The headers to send when the link opens, as intent extras. */
    val bundle: Bundle
        get() = Bundle().apply { headers.forEach { (key, value) -> putString(key, value) } }

    fun toMap(): Map<String, Any?> = mapOf(
        "title" to title,
        "message" to message,
        "url" to url,
        "base_url" to baseUrl,
        "type" to financialType,
        "icon" to icon,
        "headers" to headers,
        "open_in_browser" to openInBrowser,
        "is_social" to isSocial,
        "is_default" to isDefault,
        "is_custom" to isCustom,
    )

    companion object {
        /** Reads the keys toMap writes. */
        val parser: (JSONObject) -> ContactItem = { json ->
            ContactItem(
                title = optStringOrNull(json, "title"),
                message = optStringOrNull(json, "message"),
                url = optStringOrNull(json, "url"),
                baseUrl = optStringOrNull(json, "base_url"),
                financialType = optStringOrNull(json, "type"),
                icon = optStringOrNull(json, "icon"),
                headers = optMap(json, "headers") { key, obj -> optString(obj, key) },
                openInBrowser = optBoolean(json, "open_in_browser", false),
                isSocial = optBoolean(json, "is_social", false),
                isDefault = optBoolean(json, "is_default", false),
                isCustom = optBoolean(json, "is_custom", false),
            )
        }
    }
}

/**
 * The links a request sends and a response holds are contact items.
 */
typealias Link = ContactItem
