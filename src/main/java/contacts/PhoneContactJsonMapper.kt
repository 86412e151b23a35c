package contacts

import android.net.Uri
import org.json.JSONObject
import util.optLongValue
import util.optStringList
import util.optStringValue

/**
 * A missing phone_contact_id becomes -1. The emails and phones are turned into new Lists by
 * toList.
 */
internal fun fromPhoneContactJson(it: JSONObject) = AbstractContact.PhoneContact(
    id = it.optLongValue("phone_contact_id", -1L),
    displayName = it.optStringValue("display_name"),
    thumbnailUri = Uri.parse(it.optStringValue("thumbnail_url")),
    emailAddresses = it.optStringList("emails").toList(),
    phoneNumbers = it.optStringList("phones").toList()
)
