/*
 * Builds the request body that sends whole link objects, each turned into a map by Link.toMap,
 * together with the contact scope.
 */
package contacts

import app.json.toRequestConverter

data class UpdateLinksRequest(
    val links: List<Link>,
    override val contact: ContactID?,
    override val isMerged: Boolean = false
) : ContactScopedRequest {
    override fun toString() = "UpdateLinksRequest(links=$links, contactID=$contact, merged=$isMerged)"

    companion object {
        /**
         * contact_only is true unless isMerged is set, which matches the default of false.
         */
        val payloadMapper = { request: UpdateLinksRequest ->
            mapOf(
                "links" to request.links.map(Link::toMap),
                "contact_type" to request.contact?.contactType?.key,
                "contact_guid" to request.contact?.guid,
                "contact_only" to !request.isMerged
            )
        }.toRequestConverter()
    }
}
