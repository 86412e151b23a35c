package app.contact

import contacts.AbstractContact

// The contact fields in the getter form the contact card reads them in.

internal fun AbstractContact.getUnformattedPhone(): String = unformattedPhone

internal fun AbstractContact.getEmail(): String = email

internal fun AbstractContact.getFullName(): String = fullName

internal fun AbstractContact.AppUserContact.getCellPhone(): String = cellPhone

internal fun AbstractContact.AppUserContact.getHomePhone(): String = homePhone

internal fun AbstractContact.AppUserContact.getWorkPhone(): String = workPhone
