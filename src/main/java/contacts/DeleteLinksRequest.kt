/*
 * Builds the request body for deleting links by id, scoped to a contact and to whether merged
 * links count.
 */
package contacts

import app.json.toRequestConverter

data class DeleteLinksRequest(
    val linkIds: List<String>,
    override val contact: ContactID?,
    override val isMerged: Boolean = false
) : ContactScopedRequest {
    override fun toString() = "DeleteLinksRequest(linkIds=$linkIds, contactID=$contact, merged=$isMerged)"

    companion object {
        /**
         * contact_only is the inverse of isMerged, so the default sends true, and with a null
         * contact both contact_type and contact_guid go out as null.
         */
        val serializer = { request: DeleteLinksRequest ->
            mapOf(
                    "link_ids" to request.linkIds,
                    "contact_type" to request.contact?.contactType?.key,
                    "contact_guid" to request.contact?.guid,
                    "contact_only" to !request.isMerged
            )
        }.toRequestConverter()
    }
}
