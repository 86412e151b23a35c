/*
 * Converts contacts to and from JSON strings: serialize delegates to the contact's own toJson, and
 * deserialize picks a parser by the contact_type field.
 */
package app.contacts2

import app.ui.util.StringUtils
import app.ui.util.optBoolean
import app.ui.util.optString
import contacts.AbstractContact
import contacts.ContactType
import org.json.JSONObject

abstract class ContactSerializer {
    companion object {
        @JvmStatic
        fun serialize(contact: AbstractContact): String {
            return contact.toJson()
        }

        @JvmStatic
        fun deserialize(data: String): AbstractContact {
            val json = JSONObject(data)
            // APP_USER is the fallback type handed to getTypeOrDefault.
            val type = StringUtils.getTypeOrDefault(optString(json, "contact_type"), ContactType.APP_USER)
            // Divider rows carry only their type, and any other fields in the JSON are ignored.
            return if (optBoolean(json, "is_divider", false)) {
                AbstractContact.DividerContact(type)
            } else {
                val parser = AbstractContact.parserFor(type)
                parser.invoke(json)
            }
        }
    }
}
