package activityFeed.actions

import contacts.ContactID
import contacts.LOProfile

/** The profile's contact id under the name the feed actions use. */
val LOProfile.contactId: ContactID
    get() = contactID
