package app.contacts3

import contacts.AbstractContact

/**
 * One phone-book contact found by a share search. Phones and emails are (label, value) pairs,
 * e.g. ("Mobile", "8015550123").
 *
 * @property nickname the contact's last name, which name searches match against.
 * @property name the display name, first and last name together.
 */
data class ShareSearchResult(
    val nickname: String? = null,
    val name: String? = null,
    val phones: List<Pair<String?, String?>> = emptyList(),
    val emails: List<Pair<String?, String?>> = emptyList(),
    val imageUrl: String? = null
) {
    val lastName: String?
        get() = nickname

    val fullName: String?
        get() = name

    val phoneNumbers: List<Pair<String?, String?>>
        get() = phones

    companion object {
        /** A found contact as a search row: its numbers and email without type labels. */
        fun fromContact(contact: AbstractContact): ShareSearchResult = ShareSearchResult(
            nickname = contact.lastName,
            name = contact.fullName,
            phones = contact.phoneNumbers.map { null to it },
            emails = listOf(contact.email).filter { it.isNotBlank() }.map { null to it },
            imageUrl = contact.profileImgUrl,
        )
    }
}
