/*
 * Converts a HermesContactResponse into a HermesContact, using empty strings where the response
 * has no value.
 */
package contacts

import api.HermesContactResponse

internal object HermesResponseMapper : (HermesContactResponse) -> AbstractContact.HermesContact {
    /**
     * The guid doubles as the id, and the one phone fills all three phone fields, while title,
     * image and last activity stay empty.
     */
    override fun invoke(response: HermesContactResponse) = AbstractContact.HermesContact(
        contactID = ContactID(ContactType.HERMES, response.guid(), response.guid()),
        profileImgUrl = "",
        name = response.name() ?: "",
        lastName = response.lastName() ?: "",
        email = response.email() ?: "",
        title = "",
        lastActivity = "",
        unformattedPhone = response.phone() ?: "",
        phone = response.phone() ?: "",
        cellPhone = response.phone() ?: ""
    )
}
