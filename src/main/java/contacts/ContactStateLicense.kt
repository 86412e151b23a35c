package contacts

/**
 * Title and description of a contact's license state.
 */
data class ContactStateLicense(val title: String, val description: String)
