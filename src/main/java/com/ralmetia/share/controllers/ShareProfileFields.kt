package com.ralmetia.share.controllers

import contacts.AddressContact
import contacts.ContactID

// The shared profile's fields under the names the share screen reads them.

/** The guid a contact id names, as the share endpoints take it. */
internal val ContactID.value: String
    get() = guid

/** The loan officer's NMLS number, kept as the profile's license. */
internal val AddressContact.nmls: String
    get() = license

/** The profile's app link. */
internal val AddressContact.linkName: String
    get() = shortUrl

internal val AddressContact.name: String
    get() = fullName

internal val AddressContact.phone: String
    get() = unformattedPhone

internal val AddressContact.professionalName: String
    get() = fullName

internal val AddressContact.contactName: String
    get() = fullName
