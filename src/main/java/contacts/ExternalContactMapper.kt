package contacts

import graphql.ContactsQuery

internal object ExternalContactMapper : (ContactsQuery.Node?) -> AbstractContact.ExternalContact {
    /**
     * A null node still yields a contact, with every string field empty and shortId null. All
     * three phone fields come from mobilePhone, and the title is the contact's type name.
     */
    override fun invoke(node: ContactsQuery.Node?) = AbstractContact.ExternalContact(
        contactID = ContactID(
            contactType = ContactType.EXTERNAL,
            guid = node?.guid() ?: "",
            id = node?.id()
        ),
        lastActivity = "",
        lastName = node?.lastName() ?: "",
        name = node?.name() ?: "",
        cellPhone = node?.onContact()?.mobilePhone() ?: "",
        email = node?.onContact()?.email() ?: "",
        title = node?.onContact()?.internalContactType() ?: "",
        profileImgUrl = "",
        phone = node?.onContact()?.mobilePhone() ?: "",
        unformattedPhone = node?.onContact()?.mobilePhone() ?: ""
    )
}
