package app.contacts2

import app.api.model.GraphqlMeta
import contacts.ContactType
import app.json.toJsonString
import org.json.JSONObject
import app.prefs.AppPreferences
import app.prefs.KeyPrefix

/**
 * Stores one [GraphqlMeta] page meta per contact type in the preferences, as JSON.
 */
class ContactMetaStore(private val prefs: AppPreferences) {

    /** Returns the stored meta for [contactType], or null when unset or unreadable. */
    fun getContactMeta(contactType: ContactType): GraphqlMeta? {
        // A missing key returns null here, without attempting to parse.
        val raw = prefs.getPrefixed(KeyPrefix.CONTACTS_META, contactType.key) ?: return null
        // Any exception from the JSON or the parser yields null, and the stored string is left in
        // place.
        return try {
            GraphqlMeta.parser(JSONObject(raw))
        } catch (e: Exception) {
            null
        }
    }

    /** Stores [contact] for [contactType]; a null [contact] or one without a map clears it. */
    fun setContactMeta(contactType: ContactType, contact: GraphqlMeta?) {
        // Writing null uses the same clearing path as clearContactMeta.
        prefs.setPrefixed(
            KeyPrefix.CONTACTS_META,
            contactType.key,
            contact?.toMap()?.let { toJsonString(it) }
        )
    }

    /** Stores the page [meta] of [contactType], as [setContactMeta]. */
    fun put(contactType: ContactType, meta: GraphqlMeta?) = setContactMeta(contactType, meta)

    /** Clears the meta for [contactType], or every type when [contactType] is null. */
    fun clearContactMeta(contactType: ContactType?) {
        if (contactType != null) {
            prefs.setPrefixed(KeyPrefix.CONTACTS_META, contactType.key, null)
        } else {
            // Only keys under the CONTACTS_META prefix are cleared, one per ContactType value.
            ContactType.values().forEach { prefs.setPrefixed(KeyPrefix.CONTACTS_META, it.key, null) }
        }
    }
}
