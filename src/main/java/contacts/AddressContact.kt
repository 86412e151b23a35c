package contacts

/**
 * A contact with the full set of card details (phones, website, license, address, bio): the loan
 * officer, partners, team members and the servicer profile.
 */
interface AddressContact {
    val contactID: ContactID
    val firstName: String
    val lastName: String
    val fullName: String
    val email: String
    val profileImgUrl: String
    val title: String
    val unformattedPhone: String
    val unformattedOfficePhone: String
    val website: String
    val license: String
    val fullAddress: String
    val bio: String
    val headerImgUrl: String
    val displayShareButton: Boolean
    val shortUrl: String
    val formattedPhone: String
    val formattedOfficePhone: String

    /** The mobile number: the contact's own phone, apart from the office phone. */
    val cellPhone: String
        get() = unformattedPhone

    val contactId: ContactID
        get() = contactID

    /** The contact's id, as a contact page is opened with. */
    val id: String

    val contactKey: ContactID

    /** The line under the name. */
    val subtitle: String

    /** The name a notification from this contact is titled with. */
    val displayName: String
        get() = fullName

    /** The picture a notification from this contact shows: the profile image. */
    val mobileAppBadgePath: String
        get() = profileImgUrl

    /**
     * True unless a partner that is the primary contact stands in for this one.
     */
    val isPartnerInactive: Boolean
        get() = true
}

/**
 * The servicer profile and the contacts that can stand in for it share the card details.
 */
typealias ContactDetails = AddressContact
