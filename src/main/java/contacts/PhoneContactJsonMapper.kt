package contacts

import android.net.Uri
import org.json.JSONObject
import app.ui.util.optLongOrDefault
import app.ui.util.optStringList
import app.ui.util.optStringValue

/**
 * A missing phone_contact_id becomes -1. The emails and phones are turned into new sets by
 * toMutableSet.
 */
internal fun fromPhoneContactJson(it: JSONObject) = AbstractContact.PhoneContact(
    phoneContactID = it.optLongOrDefault("phone_contact_id", -1L),
    displayName = it.optStringValue("display_name"),
    thumbnail = Uri.parse(it.optStringValue("thumbnail_url")),
    emails = it.optStringList("emails").toMutableSet(),
    phoneNumbers = it.optStringList("phones").toMutableSet()
)
