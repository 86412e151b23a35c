package store

/**
 * Which device contacts a [ContactsStore] query returns.
 */
sealed class ContactFilter {
    /** Contacts whose given, family or display name contains [text], ignoring case. */
    data class ByText(val text: String) : ContactFilter()

    /** Contacts with a phone number that matches [number]. */
    data class ByNumber(val number: String) : ContactFilter()
}
