package contacts

import org.json.JSONObject
import util.optBooleanValue
import util.optStringValue

internal object TeamMemberJsonMapper : (JSONObject) -> AbstractContact.TeamMemberContact {
    /**
     * "first_name" fills name while "name" fills fullName. Texting stays allowed unless
     * allow_text_option is false. unformatted_role is kept alongside title.
     */
    override fun invoke(it: JSONObject) = AbstractContact.TeamMemberContact(
        contactId = ContactJson.fromJsonWithDefault(it, ContactType.TEAM_MEMBER, "guid"),
        headerImgUrl = it.optStringValue("profile_img_url"),
        name = it.optStringValue("first_name"),
        lastName = it.optStringValue("last_name"),
        unformattedPhone = it.optStringValue("unformatted_phone"),
        title = it.optStringValue("title"),
        unformattedRole = it.optStringValue("unformatted_role"),
        fullName = it.optStringValue("name"),
        email = it.optStringValue("email"),
        allowsTexting = it.optBooleanValue("allow_text_option", default = true)
    )
}
