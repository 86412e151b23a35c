package contacts

/**
 * Defaults differ from update and delete: no contact, and merged true.
 */
data class GetLinksRequest(override val contact: ContactID? = null, override val isMerged: Boolean = true) : ContactScopedRequest {
    override fun toString() = "GetLinksRequest(contactID=$contact, merged=$isMerged)"
}
