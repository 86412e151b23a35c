package contacts

/**
 * A links request about one contact: the contact, or null for the user's own links, and whether
 * the contact's links are merged with the user's.
 */
interface ContactScopedRequest {
    val contact: ContactID?
    val isMerged: Boolean

    val contactKey: ContactID?
        get() = contact
}
