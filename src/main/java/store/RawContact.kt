package store

/**
 * The type of a phone number or email address: its [DataKind], the ContactsContract type code and,
 * for a custom type, the user's label.
 */
data class LabelType(val kind: DataKind, val code: Int, val customLabel: String?)

/** One value of a contact together with its type. */
data class Labeled<T>(val type: LabelType, val value: T)

data class PhoneNumber(val number: String)

data class EmailAddress(val address: String)

/**
 * A device contact as read from the contacts provider. Names are empty when not read or not set.
 */
data class RawContact(
    val contactId: Long,
    val firstName: String = "",
    val lastName: String = "",
    val phones: List<Labeled<PhoneNumber>> = emptyList(),
    val emails: List<Labeled<EmailAddress>> = emptyList()
)
