/*
 * Converts a nullable ServicerQuery servicer into a loan-officer LOContact with a SERVICER id.
 * Missing text falls back to empty strings, so a null servicer still yields a contact.
 * enrollmentStatus is always empty, absent share-button and partner settings read as true, and
 * allowPartnerLinks reads as false.
 */
package contacts

import graphql.ServicerQuery

internal object ServicerResponseMapper : (ServicerQuery.Servicer?) -> AbstractContact.LOContact {

    // isPrimaryContact is left at the constructor's default value
    override fun invoke(servicer: ServicerQuery.Servicer?) = AbstractContact.LOContact(
        contactID = ContactID(ContactType.SERVICER, servicer?.guid() ?: "", servicer?.id()),
        profileImgUrl = servicer?.imgUrl() ?: "",
        firstName = servicer?.name() ?: "",
        lastName = servicer?.lastName() ?: "",
        unformattedPhone = servicer?.unformattedPhone() ?: "",
        email = servicer?.email()?.address() ?: "",
        title = when (servicer?.title().isNullOrBlank()) {
            // Titles that are null, empty or whitespace-only, including the title of a null
            // servicer, become res:loan_officer.
            true -> "res:loan_officer"
            // This branch is reached only with a non-blank title, and the elvis just satisfies the
            // nullable type.
            false -> servicer?.title() ?: ""
        },
        unformattedOfficePhone = servicer?.officePhone() ?: "",
        website = servicer?.website() ?: "",
        license = servicer?.license() ?: "",
        fullAddress = servicer?.formattedAddress() ?: "",
        headerImgUrl = servicer?.headerImgUrl() ?: "",
        bio = servicer?.servicerMessage()?.text() ?: "",
        enrollmentStatus = "",
        shortUrl = servicer?.shareLink()?.shortUrl() ?: "",
        displayShareButton = servicer?.displayShareButton() ?: true,
        partnersEnabled = servicer?.partnerSettings()?.enabled() ?: true,
        defaultCode = servicer?.shareLink()?.defaultCode() ?: "",
        effectiveCompanyName = servicer?.effectiveCompanyName() ?: "",
        allowPartnerLinks = servicer?.allowPartnerLinks() ?: false
    )
}
