package contacts

import org.json.JSONObject
import app.ui.util.optBooleanValue
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue

internal object ServicerJsonMapper : (JSONObject) -> AbstractContact.LOContact {
    /**
     * Absent booleans default differently: the share button and partner links show, while primary
     * contact and subservicer stay off. "partnersEnabled" drives partnersEnabled, and
     * "allowPartnerLinks" drives allowPartnerLinks, as in ServicerResponseMapper. The "imgUrl"
     * key feeds profileImgUrl, and "headerImgUrl" feeds headerImgUrl, the keys LOContact.toMap
     * writes.
     */
    override fun invoke(it: JSONObject) = AbstractContact.LOContact(
        contactID = ContactJson.fromJsonWithDefault(it, ContactType.SERVICER, "guid", "sid"),
        profileImgUrl = it.optStringValue("imgUrl"),
        firstName = it.optStringValue("servicerName"),
        lastName = it.optStringValue("servicerLastName"),
        unformattedPhone = it.optStringValue("servicerUnformattedPhone"),
        email = it.optStringValue("servicerEmail"),
        title = it.optStringValue("servicerTitle"),
        unformattedOfficePhone = it.optStringValue("servicerOfficeUnformattedPhone"),
        website = it.optStringValue("servicerWebsite"),
        license = it.optStringValue("servicerLicense"),
        fullAddress = it.optStringValue("servicerFormattedAddress"),
        headerImgUrl = it.optStringValue("headerImgUrl"),
        bio = it.optStringValue("servicerMsg"),
        enrollmentStatus = it.optStringValue("enrollmentStatus"),
        shortUrl = it.optStringValue("shortUrl"),
        isPrimaryContact = it.optBooleanValue("isPrimaryContact", default = false),
        displayShareButton = it.optBooleanValue("display_share_button", default = true),
        defaultCode = it.optStringValue("defaultCode"),
        effectiveCompanyName = it.optStringOrDefault("effectiveCompanyName", ""),
        partnersEnabled = it.optBooleanValue("partnersEnabled", default = true),
        allowPartnerLinks = it.optBooleanValue("allowPartnerLinks", default = false)
    )
}
