package contacts

import org.json.JSONObject
import util.optBooleanValue
import util.optStringOrDefault
import util.optStringValue

internal object ServicerJsonMapper : (JSONObject) -> AbstractContact.LOContact {
    /**
     * Absent booleans default differently: the share button and partner links show, while primary
     * contact and subservicer stay off. "partnersEnabled" drives showPartnerLinks, but
     * "allowPartnerLinks" drives isSubservicerEnabled, as in ServicerResponseMapper. The "imgUrl"
     * key feeds headerImgUrl, and "headerImgUrl" feeds partnerImgUrl.
     */
    override fun invoke(it: JSONObject) = AbstractContact.LOContact(
        contactId = ContactJson.fromJson(it, ContactType.SERVICER, "guid", "sid"),
        headerImgUrl = it.optStringValue("imgUrl"),
        name = it.optStringValue("servicerName"),
        lastName = it.optStringValue("servicerLastName"),
        unformattedPhone = it.optStringValue("servicerUnformattedPhone"),
        email = it.optStringValue("servicerEmail"),
        title = it.optStringValue("servicerTitle"),
        unformattedOfficePhone = it.optStringValue("servicerOfficeUnformattedPhone"),
        profileUrl = it.optStringValue("servicerWebsite"),
        license = it.optStringValue("servicerLicense"),
        formattedAddress = it.optStringValue("servicerFormattedAddress"),
        partnerImgUrl = it.optStringValue("headerImgUrl"),
        servicerMsg = it.optStringValue("servicerMsg"),
        enrollmentStatus = it.optStringValue("enrollmentStatus"),
        shortUrl = it.optStringValue("shortUrl"),
        isPrimaryContact = it.optBooleanValue("isPrimaryContact", default = false),
        displayShareButton = it.optBooleanValue("display_share_button", default = true),
        defaultShareCode = it.optStringValue("defaultCode"),
        servicerEffectiveCompanyName = it.optStringOrDefault("effectiveCompanyName", ""),
        showPartnerLinks = it.optBooleanValue("partnersEnabled", default = true),
        isSubservicerEnabled = it.optBooleanValue("allowPartnerLinks", default = false)
    )
}
