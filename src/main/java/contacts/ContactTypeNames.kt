package contacts

/**
 * Other names the screens use for the contact type: the role a contact plays, and the type part
 * of a contact id.
 */
typealias ContactRole = ContactType

typealias ContactIDType = ContactType

/**
 * The dashboard and share screens call a contact id the contact's info.
 */
typealias ContactInfo = ContactID
