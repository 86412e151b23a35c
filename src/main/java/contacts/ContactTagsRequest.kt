package contacts

import app.json.toRequestConverter

/** The tags to set on a saved contact: each chosen link's title, URL and type (ContactItem.toMap), for the contact's guid. */
data class ContactTagsRequest(val contacts: List<ContactItem>, val contactId: ContactID?) {
    companion object {
        val serializer = toRequestConverter<ContactTagsRequest> { request ->
            mapOf("contact_guid" to request.contactId?.guid, "tags" to request.contacts.map { it.toMap() })
        }
    }
}
