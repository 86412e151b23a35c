package contacts

/**
 * Defaults differ from update and delete: no contact, and merged true.
 */
data class GetLinksRequest(override val contact: ContactID? = null, override val isMerged: Boolean = true) : ContactScopedRequest {
    /**
     * False when the links must come from the server as it is now, past every stored copy. Not
     * part of equals, so both kinds of request share one cache entry.
     */
    var useCache: Boolean = true
        internal set

    override fun toString() = "GetLinksRequest(contactID=$contact, merged=$isMerged)"
}

/**
 * A request for [ct_key]'s own links (not merged with the user's). With [use_cloudflare_cache]
 * false the links are read from the server, not from a stored copy, so they show its current state.
 * Called with named arguments; the flag comes first so this stays apart from the constructor.
 */
fun GetLinksRequest(use_cloudflare_cache: Boolean, ct_key: ContactID?): GetLinksRequest =
    GetLinksRequest(ct_key, isMerged = false).also { it.useCache = use_cloudflare_cache }
