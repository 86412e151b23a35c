package app.contacts3

/**
 * The borrower details typed into the share flow, sent as the new prospect.
 *
 * @property servicerId the activation code the prospect is created under.
 */
class ShareForm(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var phone: String = "",
    var sendText: Boolean = false,
    var sendEmail: Boolean = false,
    var servicerId: String = "",
    var note: String = "",
) {
    /** The note typed with the share, as the new prospect's note reads it. */
    val company: String get() = note

    /** The form filled from a prospect handed to the share flow. */
    constructor(prospect: Prospect) : this(
        firstName = prospect.firstName,
        lastName = prospect.lastName,
        email = prospect.email,
        phone = prospect.phone,
        sendText = prospect.sentText,
        sendEmail = prospect.sentEmail,
        servicerId = prospect.sacID,
        note = prospect.note,
    )

    fun setSacId(id: String) {
        servicerId = id
    }

    fun isPhoneAndEmail(): Boolean = phone.isNotBlank() && email.isNotBlank()

    fun hasEmailOnly(): Boolean = email.isNotBlank() && phone.isBlank()

    fun hasPhoneOnly(): Boolean = phone.isNotBlank() && email.isBlank()
}
