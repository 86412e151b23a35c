package app.contacts3

import android.content.Context
import app.R
import app.json.toResponseConverter
import app.network.ResponseConverter
import app.ui.util.optStringValue
import contacts.AbstractContact
import contacts.AddressContact
import contacts.LOProfile
import org.json.JSONObject

/**
 * What a share sends: the shared profile ([info], with the co-branding [partner] if any) and the
 * texts for the recipient's role, as the server's sharing content gives them
 * (GET sharing_content/{contact_type}/{contact_guid}) or as [createDefault] builds them.
 * A blank text means "none given": callers then fall back to the default content.
 */
class ShareTarget(
    private val profile: AddressContact? = null,
    val partner: AbstractContact.PartnerContact? = null,
    private val borrowerTexts: Texts = Texts(),
    private val partnerTexts: Texts = Texts(),
    private val footer: String = "",
) {
    /** The text message, email subject and email body for one recipient role. */
    class Texts(
        val textMessage: String = "",
        val emailSubject: String = "",
        val emailBody: String = "",
    )

    private fun textsFor(role: ContactRole?): Texts =
        if (role == ContactRole.PARTNER) partnerTexts else borrowerTexts

    fun textMessage(role: ContactRole?): String = textsFor(role).textMessage

    fun emailSubject(role: ContactRole?): String = textsFor(role).emailSubject

    fun emailBody(role: ContactRole?): String = textsFor(role).emailBody

    fun emailFooter(): String = footer

    /** The text message for [role], as the share flow sends it by SMS. */
    fun buildMessage(role: ContactRole?): String = textMessage(role)

    /** The co-branding partner, as the share wizard names it. */
    val partnerContact: AbstractContact.PartnerContact?
        get() = partner

    /** The shared account: this target, whose [info] is the shared profile. */
    val account: ShareTarget
        get() = this

    /** The shared profile; a target built from sharing content alone has none. */
    val info: AddressContact
        get() = checkNotNull(profile) { "no profile to share" }

    /** The shared profile, as the share helper takes it. */
    val shareItem: AddressContact
        get() = info

    /** The partner's details, which prefill the recipient form of a partner share. */
    val email: String?
        get() = partner?.email

    val phone: String?
        get() = partner?.unformattedPhone

    val firstName: String?
        get() = partner?.firstName

    val lastName: String?
        get() = partner?.lastName

    companion object {
        private fun parseTexts(json: JSONObject?): Texts =
            if (json == null) Texts() else Texts(
                textMessage = json.optStringValue("text_message"),
                emailSubject = json.optStringValue("email_subject"),
                emailBody = json.optStringValue("email_body"),
            )

        private val parser: (JSONObject) -> ShareTarget = {
            ShareTarget(
                borrowerTexts = parseTexts(it.optJSONObject("borrower")),
                partnerTexts = parseTexts(it.optJSONObject("partner")),
                footer = it.optStringValue("email_footer"),
            )
        }

        val serializer: ResponseConverter<ShareTarget> = parser.toResponseConverter()

        /** The app's own texts for [name] and [link], the same for both roles. */
        private fun defaultContent(context: Context, name: String, link: String, footer: String, info: AddressContact?): ShareTarget {
            val texts = Texts(
                textMessage = context.getString(R.string.share_default_text, name, link),
                emailSubject = context.getString(R.string.share_default_email_subject, name),
                emailBody = context.getString(R.string.share_default_email_body, name, link),
            )
            return ShareTarget(info, null, texts, texts, footer)
        }

        /** Default content for sharing [profile]'s app link. */
        fun createDefault(context: Context, profile: AddressContact): ShareTarget =
            defaultContent(
                context, profile.fullName, profile.shortUrl,
                listOf(profile.fullName, profile.formattedPhone, profile.email).filter { it.isNotBlank() }.joinToString("<br/>"),
                profile
            )

        /** Default content for sharing the app link [shortUrl] in [contact]'s name. */
        fun fromContactInfo(context: Context, contact: ContactInfo, shortUrl: String?): ShareTarget =
            defaultContent(
                context, "${contact.firstName} ${contact.lastName}".trim(), shortUrl.orEmpty(),
                listOf(contact.email, contact.phone).filter { it.isNotBlank() }.joinToString("<br/>"),
                null
            )

        /** Default content for the loan officer [profile]. */
        fun fromLoProfile(context: Context, profile: LOProfile): ShareTarget =
            createDefault(context, profile)
    }
}
