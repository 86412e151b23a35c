package contacts

import org.json.JSONObject
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue

/**
 * A missing title falls back to "res:client" rather than empty. "phone" feeds phone and
 * "cell_phone" feeds cellPhone.
 */
internal fun fromHermesJson(it: JSONObject) = AbstractContact.HermesContact(
    contactID = ContactJson.fromJsonWithDefault(it, ContactType.HERMES, "guid"),
    profileImgUrl = it.optStringValue("profile_img_url"),
    name = it.optStringValue("name"),
    lastName = it.optStringValue("last_name"),
    email = it.optStringValue("email"),
    title = it.optStringOrDefault("title", "res:client"),
    unformattedPhone = it.optStringValue("unformatted_phone"),
    lastActivity = it.optStringValue("last_activity_at"),
    phone = it.optStringValue("phone"),
    cellPhone = it.optStringValue("cell_phone")
)
