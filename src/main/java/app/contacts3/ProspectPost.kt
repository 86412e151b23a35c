/*
 * Builds the request body that attaches one prospect to a contact: the contact type key and guid
 * become empty strings when contactID or its parts are null, and the prospect goes into a
 * one-element prospects list.
 */
package app.contacts3

import contacts.ContactID
import app.json.toRequestConverter

data class ProspectPost(val contactID: ContactID?, val prospect: Prospect) {

    companion object {
        val mapper = toRequestConverter { post: ProspectPost -> post.toMap() }
    }

    fun toMap(): Map<String, Any?> {
        val contactType = contactID?.contactType?.key.orEmpty()
        val contactId = contactID?.guid.orEmpty()
        return mapOf("contact_type" to contactType,
                "contact_guid" to contactId,
                "prospects" to listOf(prospect).map { it.toMap() })
    }

}
