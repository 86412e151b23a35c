package contacts

import org.json.JSONObject
import util.optStringOrDefault
import util.optStringValue

/**
 * A missing title falls back to "res:client" rather than empty. "phone" feeds formattedPhone and
 * "cell_phone" feeds mobilePhone.
 */
internal fun fromHermesJson(it: JSONObject) = AbstractContact.HermesContact(
    contactId = ContactJson.fromJsonWithDefault(it, ContactType.HERMES, "guid"),
    headerImgUrl = it.optStringValue("profile_img_url"),
    name = it.optStringValue("name"),
    lastName = it.optStringValue("last_name"),
    email = it.optStringValue("email"),
    title = it.optStringOrDefault("title", "res:client"),
    unformattedPhone = it.optStringValue("unformatted_phone"),
    lastActivityAt = it.optStringValue("last_activity_at"),
    formattedPhone = it.optStringValue("phone"),
    mobilePhone = it.optStringValue("cell_phone")
)
