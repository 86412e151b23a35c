package app.contacts3

import app.dashboard.fragment.PartnerFragment
import contacts.AbstractContact
import contacts.AddressContact
import contacts.ContactID
import contacts.ContactType
import app.json.toRequestConverter
import app.json.toResponseConverter

/**
 * The contact a share flow works with: the partner being drafted or picked, or the loan officer a
 * delegate shares for. Name, email and phone are editable while the form is filled in.
 *
 * @property owner the servicer profile a partner belongs to.
 * @property hasPartnerAccess for a loan officer, whether partners can be shared with; null when
 * unknown.
 */
data class ContactInfo(
    val contactId: ContactID,
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    val title: String = "",
    val profileImgUrl: String = "",
    val headerImgUrl: String = "",
    val shortUrl: String = "",
    val isPartner: Boolean = false,
    private var primary: Boolean = false,
    var servicerGuid: String? = null,
    val owner: ContactID? = null,
    val hasPartnerAccess: Boolean? = null,
) {
    constructor(contact: AddressContact) : this(
        contactId = contact.contactID,
        firstName = contact.firstName,
        lastName = contact.lastName,
        email = contact.email,
        phone = contact.unformattedPhone,
        title = contact.title,
        profileImgUrl = contact.profileImgUrl,
        headerImgUrl = contact.headerImgUrl,
        shortUrl = contact.shortUrl,
        isPartner = contact.contactID.contactType == ContactType.PARTNER,
        primary = (contact as? AbstractContact.PartnerContact)?.isPrimaryContact
            ?: (contact as? AbstractContact.LOContact)?.isPrimaryContact ?: false,
        owner = (contact as? AbstractContact.PartnerContact)?.servicer,
        hasPartnerAccess = (contact as? AbstractContact.LOContact)?.partnersEnabled,
    )

    val id: String
        get() = contactId.id

    val contactRef: ContactID
        get() = contactId

    /** The contact's guid, which the contact lists are scoped by. */
    val contactKey: String
        get() = contactId.guid

    val servicerId: String?
        get() = owner?.id

    val fullName: String
        get() = "$firstName $lastName".trim()

    val name: String
        get() = fullName

    val displayName: String
        get() = fullName

    val contactName: String
        get() = fullName

    val imageUrl: String
        get() = profileImgUrl

    var unformattedPhone: String
        get() = phone
        set(value) {
            phone = value
        }

    val isPrimaryContact: Boolean
        get() = primary

    fun setPrimaryContact(value: Boolean) {
        primary = value
    }

    // The partner's four notification settings, as the share flow's notifications step shows and
    // sets them (first to fourth toggle).
    var sendInstallNotifications: Boolean = false
    var emailMilestoneProgress: Boolean = false
    var pushMilestoneProgress: Boolean = false
    var pushDocumentUploadNotification: Boolean = false

    fun firstName(): String = firstName
    fun lastName(): String = lastName

    fun adjustedWeeklyCheckedState(): Boolean = sendInstallNotifications
    fun adjustedMonthlyCheckedState(): Boolean = emailMilestoneProgress
    fun adjustedSecondQuarterlyCheckedState(): Boolean = pushMilestoneProgress
    fun adjustedFirstQuarterlyCheckedState(): Boolean = pushDocumentUploadNotification

    fun srcHasAccountOwner(checked: Boolean) {
        sendInstallNotifications = checked
    }
    fun srcIsBlocked(checked: Boolean) {
        emailMilestoneProgress = checked
    }
    fun srcIsDefaultImage(checked: Boolean) {
        pushMilestoneProgress = checked
    }
    fun srcExperiencesShutdown(checked: Boolean) {
        pushDocumentUploadNotification = checked
    }

    companion object {
        /** No contact: an empty partner. */
        val EMPTY = ContactInfo(ContactID(ContactType.PARTNER), isPartner = true)

        /** The request body of a save: the entered fields, the contact's type and the servicer it is saved for. */
        val serializer = toRequestConverter<ContactInfo> {
            mapOf(
                "first_name" to it.firstName, "last_name" to it.lastName, "email" to it.email, "phone" to it.phone,
                "contact_type" to it.contactId.contactType.key, "servicer_guid" to it.servicerGuid,
            )
        }

        /** A saved contact as the server answers it. */
        val parser = toResponseConverter { json ->
            ContactInfo(
                contactId = ContactID(ContactType.PARTNER, json.optString("guid"), json.optString("id")),
                firstName = json.optString("first_name"), lastName = json.optString("last_name"),
                email = json.optString("email"), phone = json.optString("phone"), isPartner = true,
            )
        }
    }
}

/** The partner a GetPartner query returned, with the servicer profile it belongs to as owner. */
fun PartnerFragment.toContactInfo(): ContactInfo = ContactInfo(
    contactId = ContactID(ContactType.PARTNER, guid, id),
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    email = email.orEmpty(),
    phone = unformattedPhone.orEmpty(),
    title = title.orEmpty(),
    profileImgUrl = profileImgUrl.orEmpty(),
    headerImgUrl = headerImgUrl.orEmpty(),
    shortUrl = servicerActivationCode?.shortUrl.orEmpty(),
    isPartner = true,
    primary = primaryContact ?: false,
    owner = servicerProfile?.let { ContactID(ContactType.SERVICER, it.guid, it.id) },
)
