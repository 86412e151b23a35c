package contacts

import org.json.JSONObject
import util.optStringValue

internal object ProspectJsonMapper : (JSONObject) -> AbstractContact.ProspectContact {
    /**
     * Prospect JSON reuses the servicer key names and "sid", so it matches the key layout
     * ServicerJsonMapper reads.
     */
    override fun invoke(it: JSONObject) = AbstractContact.ProspectContact(
        contactId = ContactJson.fromJson(it, ContactType.PROSPECT, "guid", "sid"),
        name = it.optStringValue("servicerName"),
        lastName = it.optStringValue("servicerLastName"),
        headerImgUrl = it.optStringValue("imgUrl"),
        email = it.optStringValue("servicerEmail"),
        unformattedPhone = it.optStringValue("servicerUnformattedPhone"),
        title = it.optStringValue("servicerTitle"),
        createdAt = it.optStringValue("createdAt")
    )
}
