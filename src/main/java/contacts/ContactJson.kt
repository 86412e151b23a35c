/*
 * Reads ContactID values out of a JSONObject: the string under key becomes the guid, and the
 * string under keyForId becomes the id, falling back to the guid. A blank or missing key gives
 * null from fromJson, or an id with an empty guid from the OrEmpty variants. The ContactJson and
 * ContactUtils objects only forward to these top-level functions.
 */
package contacts

import app.ui.util.StringUtils
import app.ui.util.getStringOrNull
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * True only when the id is non-null and its guid holds a non-whitespace character.
 */
fun ContactID?.hasGuid() = this?.guid.orEmpty().isNotBlank()

fun fromJson(parent: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
    parent?.optStringOrNull(key)?.let { refUserId ->
        refUserId.takeIf { it.isNotBlank() }?.let {
            // For example, {"ref":"abc"} read with key "ref" and keyForId "uid" gives
            // ContactID(type, "abc", "abc"), because "uid" is absent.
            ContactID(type, refUserId, parent?.optStringOrNull(keyForId) ?: refUserId)
        }
    }


fun fromJsonOrEmpty(parent: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
    fromJson(parent, type, key, keyForId) ?: ContactID(type, "")


/**
 * The type comes from the string under typeKey, and the same key supplies both guid and id.
 */
fun fromJsonWithType(parent: JSONObject?, typeKey: String, key: String) =
    fromJsonOrEmpty(
        parent,
        StringUtils.toContactType(parent?.getStringOrNull(typeKey).orEmpty()),
        key, key
    )

/**
 * The contact-id readers above, reached as ContactJson.x by the JSON mappers and the screens.
 */
object ContactJson {
    fun hasGuid(id: ContactID?) = id.hasGuid()

    // Checks exactly what hasGuid checks.
    fun isValid(id: ContactID?) = id.hasGuid()

    fun fromJson(parent: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
        contacts.fromJson(parent, type, key, keyForId)

    /**
     * Like fromJson, but a blank or missing key gives an id with an empty guid instead of null.
     */
    fun fromJsonWithDefault(parent: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
        fromJsonOrEmpty(parent, type, key, keyForId)

    // Unlike the typeKey overload below, this one returns null rather than an empty-guid id when
    // the key is blank or missing.
    fun fromJsonWithType(parent: JSONObject?, type: ContactType, key: String, keyForId: String = key) =
        contacts.fromJson(parent, type, key, keyForId)

    fun fromJsonWithType(parent: JSONObject?, typeKey: String, key: String) =
        contacts.fromJsonWithType(parent, typeKey, key)
}

object ContactUtils {
    fun hasGuid(id: ContactID?) = id.hasGuid()
}
