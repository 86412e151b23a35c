package app.contacts3

import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import contacts2.ContactRepository

// The phone book searches of the share flow, with each match as an external contact.

/** Phone book contacts whose last name starts with [query]. */
internal suspend fun ContactRepository.searchByName(query: String): List<AbstractContact> =
    findByName(query).map { it.toPhoneContact() }

/** Phone book contacts with a number containing [query] (digits only). */
internal suspend fun ContactRepository.searchByPhone(query: String): List<AbstractContact> =
    searchByNumber(query).map { it.toPhoneContact() }

/** Phone book contacts with an email containing [query], ignoring case. */
internal suspend fun ContactRepository.searchByEmail(query: String): List<AbstractContact> =
    queryByKey(query)
        .filter { result -> result.emails.any { it.second?.contains(query, ignoreCase = true) == true } }
        .map { it.toPhoneContact() }

/** The first number and email of the phone book entry; the first name is the name less the last name. */
private fun ShareSearchResult.toPhoneContact(): AbstractContact {
    val lastName = nickname.orEmpty()
    val number = phones.firstOrNull()?.second.orEmpty()
    return AbstractContact.ExternalContact(
        contactID = ContactID(ContactType.EXTERNAL),
        profileImgUrl = imageUrl.orEmpty(),
        name = name.orEmpty().removeSuffix(lastName).trim(),
        lastName = lastName,
        unformattedPhone = number,
        email = emails.firstOrNull()?.second.orEmpty(),
        title = "",
        lastActivity = "",
        phone = number,
        cellPhone = number,
    )
}
