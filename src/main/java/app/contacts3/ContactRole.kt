package app.contacts3

/** The role a shared-with contact takes: the contact types' own names (BORROWER, PARTNER, SERVICER). */
typealias ContactRole = contacts.ContactType
