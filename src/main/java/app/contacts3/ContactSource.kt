package app.contacts3

import app.R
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
    PHONE_CONTACTS(listOf(ContactType.PHONE_CONTACT)),
    /** Contacts of a synced CRM that the server keeps as external contacts. */
    EXTERNAL(listOf(ContactType.EXTERNAL)),
    /** Contacts of a synced CRM that the server keeps as Hermes contacts. */
    HERMES(listOf(ContactType.HERMES));

    fun types(): List<ContactType> = contactTypes

    /** The title of the source's tab. */
    val titleRes: Int
        get() = when (this) {
            PARTNERS -> R.string.partnersTitle
            SERVICERS -> R.string.contact_source_servicers
            BORROWERS -> R.string.borrowersTitle
            CLIENTS, APP_USERS -> R.string.appUsersTitle
            PROSPECTS -> R.string.prospectsTitle
            PHONE_CONTACTS -> R.string.contact_source_phone_contacts
            EXTERNAL, HERMES -> R.string.contact_source_crm
        }
}
