package app.contacts3

import contacts.ContactType

/**
 * A list of contacts the user can browse or pick from, and the stored contact types it shows.
 * Clients and app users are both app users on the server.
 */
enum class ContactSource(val contactTypes: List<ContactType>) {
    PARTNERS(listOf(ContactType.PARTNER)),
    SERVICERS(listOf(ContactType.SERVICER)),
    BORROWERS(listOf(ContactType.BORROWER, ContactType.APP_USER)),
    CLIENTS(listOf(ContactType.APP_USER)),
    APP_USERS(listOf(ContactType.APP_USER)),
    PROSPECTS(listOf(ContactType.PROSPECT)),
    PHONE_CONTACTS(listOf(ContactType.PHONE_CONTACT));

    fun types(): List<ContactType> = contactTypes
}
