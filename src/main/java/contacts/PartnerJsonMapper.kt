package contacts

import org.json.JSONObject
import app.ui.util.optBooleanValue
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue

internal object PartnerJsonMapper : (JSONObject) -> AbstractContact.PartnerContact {
    /**
     * When absent, the notification flags, share button, editing and cobranding default to true,
     * and primary contact and pending invite default to false. Key styles are mixed: most keys are
     * snake_case, but primaryContact, shortUrl and formattedAddress are camelCase, so match the
     * payload exactly. "profile_img_url" feeds profileImgUrl and "header_img_url" feeds
     * headerImgUrl. servicer is a SERVICER id built from servicer_guid and servicer_id,
     * separate from this partner's own guid and pid.
     */
    override fun invoke(it: JSONObject) = AbstractContact.PartnerContact(
        contactID = ContactJson.fromJsonWithDefault(it, ContactType.PARTNER, "guid", "pid"),
        title = it.optStringOrDefault("title", "res:partner"),
        firstName = it.optStringValue("name"),
        lastName = it.optStringValue("last_name"),
        serverFormattedPhone = it.optStringValue("formatted_phone"),
        unformattedPhone = it.optStringValue("unformatted_phone"),
        serverFormattedOfficePhone = it.optStringValue("formatted_office_phone"),
        unformattedOfficePhone = it.optStringValue("unformatted_office_phone"),
        email = it.optStringValue("email"),
        website = it.optStringValue("website"),
        bio = it.optStringValue("bio"),
        license = it.optStringValue("license"),
        profileImgUrl = it.optStringValue("profile_img_url"),
        headerImgUrl = it.optStringValue("header_img_url"),
        street1 = it.optStringValue("street1"),
        street2 = it.optStringValue("street2"),
        city = it.optStringValue("city"),
        state = it.optStringValue("state"),
        zip = it.optStringValue("zip"),
        isPrimaryContact = it.optBooleanValue("primaryContact", default = false),
        displayShareButton = it.optBooleanValue("display_share_button", default = true),
        shortUrl = it.optStringValue("shortUrl"),
        sacID = it.optStringValue("id"),
        fullAddress = it.optStringValue("formattedAddress"),
        enrollmentStatus = it.optStringValue("enrollment_status"),
        sendInstallNotifications = it.optBooleanValue("send_install_notifications", default = true),
        emailMilestoneProgress = it.optBooleanValue("email_milestone_progress", default = true),
        pushMilestoneProgress = it.optBooleanValue("push_milestone_progress", default = true),
        pushDocumentUploadNotification = it.optBooleanValue("push_document_upload_notification", default = true),
        servicer = ContactJson.fromJsonWithType(it, ContactType.SERVICER, "servicer_guid", "servicer_id"),
        companyName = it.optStringValue("company_name"),
        canBeEditedByOtherPersonas = it.optBooleanValue("can_be_edited_by_other_personas", default = true),
        partnerCanCobrand = it.optBooleanValue("partner_can_cobrand", default = true),
        invitePending = it.optBooleanValue("invite_pending", default = false)
    )
}
