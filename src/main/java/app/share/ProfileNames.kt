package app.share

import contacts.ContactDetails
import contacts.LOProfile

// The shared profile's name as the share screens read it.

/** The profile shown for the loan officer: the partner when it is the primary contact. */
internal val LOProfile.details: ContactDetails
    get() = getEffectiveProfile()

internal val ContactDetails.name: String
    get() = fullName
