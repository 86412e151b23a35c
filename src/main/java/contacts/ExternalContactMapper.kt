package contacts

import graphql.ContactsQuery

internal object ExternalContactMapper : (ContactsQuery.Node?) -> AbstractContact.ExternalContact {
    /**
     * A null node still yields a contact, with every string field empty and shortId null. All
     * three phone fields come from mobilePhone.
     */
    override fun invoke(node: ContactsQuery.Node?) = AbstractContact.ExternalContact(
        contactId = ContactID(
            type = ContactType.EXTERNAL,
            guid = node?.guid() ?: "",
            shortId = node?.id()
        ),
        internalContactType = "",
        lastName = node?.lastName() ?: "",
        name = node?.name() ?: "",
        mobilePhone = node?.onContact()?.mobilePhone() ?: "",
        email = node?.onContact()?.email() ?: "",
        internalContactTypeName = node?.onContact()?.internalContactType() ?: "",
        headerImgUrl = "",
        formattedPhone = node?.onContact()?.mobilePhone() ?: "",
        unformattedPhone = node?.onContact()?.mobilePhone() ?: ""
    )
}
