package contacts

import graphql.ServicerQuery

/**
 * A null servicer yields empty strings, a null shortId, the share button and partner links on, and
 * subservicer off. enrollmentStatus is always empty here.
 */
internal object ServicerResponseMapper : (ServicerQuery.Servicer?) -> AbstractContact.LOContact {

    // isPrimaryContact is left at the constructor's default value
    override fun invoke(servicer: ServicerQuery.Servicer?) = AbstractContact.LOContact(
        contactId = ContactID(ContactType.SERVICER, servicer?.guid() ?: "", servicer?.id()),
        headerImgUrl = servicer?.imgUrl() ?: "",
        name = servicer?.name() ?: "",
        lastName = servicer?.lastName() ?: "",
        unformattedPhone = servicer?.unformattedPhone() ?: "",
        email = servicer?.email()?.address() ?: "",
        title = when (servicer?.title().isNullOrBlank()) {
            // A null or blank title, including one from a null servicer, becomes
            // "res:loan_officer".
            true -> "res:loan_officer"
            // This branch runs only for a non-blank title. The elvis only satisfies the nullable
            // type.
            false -> servicer?.title() ?: ""
        },
        unformattedOfficePhone = servicer?.officePhone() ?: "",
        profileUrl = servicer?.website() ?: "",
        license = servicer?.license() ?: "",
        formattedAddress = servicer?.formattedAddress() ?: "",
        partnerImgUrl = servicer?.headerImgUrl() ?: "",
        servicerMsg = servicer?.servicerMessage()?.text() ?: "",
        enrollmentStatus = "",
        shortUrl = servicer?.shareLink()?.shortUrl() ?: "",
        displayShareButton = servicer?.displayShareButton() ?: true,
        showPartnerLinks = servicer?.partnerSettings()?.enabled() ?: true,
        defaultShareCode = servicer?.shareLink()?.defaultCode() ?: "",
        servicerEffectiveCompanyName = servicer?.effectiveCompanyName() ?: "",
        isSubservicerEnabled = servicer?.allowPartnerLinks() ?: false
    )
}
