/*
 * Maps a prospect JSON object to a ProspectContact, with a PROSPECT id built from the guid and sid
 * keys.
 */
package contacts

import org.json.JSONObject
import app.ui.util.optStringValue

internal object ProspectJsonMapper : (JSONObject) -> AbstractContact.ProspectContact {
    /**
     * Keys are camelCase and, except imgUrl and createdAt, servicer-prefixed, so they differ from
     * the property names.
     */
    override fun invoke(it: JSONObject) = AbstractContact.ProspectContact(
        contactID = ContactJson.fromJsonWithDefault(it, ContactType.PROSPECT, "guid", "sid"),
        firstName = it.optStringValue("servicerName"),
        lastName = it.optStringValue("servicerLastName"),
        profileImgUrl = it.optStringValue("imgUrl"),
        email = it.optStringValue("servicerEmail"),
        unformattedPhone = it.optStringValue("servicerUnformattedPhone"),
        title = it.optStringValue("servicerTitle"),
        createdAt = it.optStringValue("createdAt")
    )
}
