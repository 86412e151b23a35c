/*
 * Maps a team-member JSON object to a TeamMemberContact, reading snake_case keys and building a
 * TEAM_MEMBER id from the guid key through ContactJson.fromJsonWithDefault.
 */
package contacts

import org.json.JSONObject
import app.ui.util.optBooleanValue
import app.ui.util.optStringValue

/**
 * Implements the function type, so the object itself can be passed wherever a
 * JSONObject-to-TeamMemberContact function is expected.
 */
internal object TeamMemberJsonMapper : (JSONObject) -> AbstractContact.TeamMemberContact {
    /**
     * "first_name" fills firstName while "name" fills name. Texting stays allowed unless
     * allow_text_option is false. unformatted_role is kept alongside title.
     */
    override fun invoke(it: JSONObject) = AbstractContact.TeamMemberContact(
        contactID = ContactJson.fromJsonWithDefault(it, ContactType.TEAM_MEMBER, "guid"),
        profileImgUrl = it.optStringValue("profile_img_url"),
        firstName = it.optStringValue("first_name"),
        lastName = it.optStringValue("last_name"),
        unformattedPhone = it.optStringValue("unformatted_phone"),
        title = it.optStringValue("title"),
        unformattedRole = it.optStringValue("unformatted_role"),
        name = it.optStringValue("name"),
        email = it.optStringValue("email"),
        allowTextOption = it.optBooleanValue("allow_text_option", default = true)
    )
}
