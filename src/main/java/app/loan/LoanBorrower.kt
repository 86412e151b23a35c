/*
 * Models one borrower on a loan: names, email, an e-consent status, an optional linked app user, a
 * guid and four raw phone strings that are formatted when read. Instances come from one of two
 * companion mappers, one reading a JSON object and one copying a LoanBorrowerDto. toMap writes
 * fields back under the same keys the JSON parser reads. Every constructor parameter has an empty
 * or null default, so a partly filled borrower can be built with named arguments. Equality and
 * hashing use all eleven constructor values, never the formatted forms.
 */
package app.loan

import app.dashboard.fragment.LoanBorrowerDto
import app.ui.util.emptyIfNull
import app.ui.util.formatPhoneNumber
import app.ui.util.optMappedObject
import app.ui.util.optString
import contacts.AbstractContact.AppUserContact
import org.json.JSONObject

class LoanBorrower(
        val firstName: String = "",
        val lastName: String = "",
        val id: String = "",
        val unformattedPhone: String = "",
        private val unformattedHomePhone: String = "",
        private val unformattedCellPhone: String = "",
        private val unformattedWorkPhone: String = "",
        val email: String = "",
        var econsentStatus: String = "",
        val appUser: AppUserContact? = null,
        val loanBorrowerGuid: String = ""
) {

    /**
     * Formatted again from the raw string on each read; the raw value is what equals, hashCode and
     * toMap use.
     */
    val phone
        get() = unformattedPhone.formatPhoneNumber()

    val homePhone
        get() = unformattedHomePhone.formatPhoneNumber()

    val cellPhone
        get() = unformattedCellPhone.formatPhoneNumber()

    val workPhone
        get() = unformattedWorkPhone.formatPhoneNumber()

    // Formatted phone numbers, blank ones left out
    val contactList = listOf(phone, homePhone, cellPhone, workPhone).filterNot { it.emptyIfNull().isBlank() }

    val hasAppUser
        get() = appUser != null

    /**
     * True once the borrower has a name or an email on file.
     */
    val hasInfo: Boolean
        get() = firstName.isNotBlank() || lastName.isNotBlank() || email.isNotBlank()

    /**
     * Joins the names with one space and trims, so a first name "Ana" with an empty last name
     * gives "Ana", and two empty names give "".
     */
    fun fullName(): String {
        return "$firstName $lastName".trim()
    }

    val fullName: String
        get() = fullName()

    /**
     * The parser property and jsonMapper both hand out the same PARSER function; dtoMapper applies
     * DTO_MAPPER to one DTO.
     */
    companion object Statics {
        val parser: (JSONObject) -> LoanBorrower
            get() = PARSER

        fun jsonMapper(): (JSONObject) -> LoanBorrower = PARSER

        fun dtoMapper(dto: LoanBorrowerDto): LoanBorrower = DTO_MAPPER(dto)

        // The JSON has no id key here, so id keeps its "" default. Only the names go through
        // emptyIfNull; the other strings are passed as optString returns them.
        val PARSER: (JSONObject) -> LoanBorrower = {
            LoanBorrower(
                    firstName = optString(it, "first_name").emptyIfNull(),
                    lastName = optString(it, "last_name").emptyIfNull(),
                    unformattedPhone = optString(it, "phone"),
                    unformattedHomePhone = optString(it, "home_phone"),
                    unformattedCellPhone = optString(it, "cell_phone"),
                    unformattedWorkPhone = optString(it, "work_phone"),
                    email = optString(it, "email"),
                    econsentStatus = optString(it, "econsent_status"),
                    appUser = optMappedObject(it, "app_user", AppUserContact.PARSER),
                    loanBorrowerGuid = optString(it, "guid")
            )
        }

        // Nullable DTO strings fall back to "", while id and loanBorrowerGuid are taken as they
        // are. An app user is mapped only when both the link and its appUser are present;
        // otherwise appUser is null.
        val DTO_MAPPER: (LoanBorrowerDto) -> LoanBorrower = {
            LoanBorrower(
                    firstName = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    id = it.id,
                    unformattedPhone = it.phone ?: "",
                    unformattedHomePhone = it.homePhone ?: "",
                    unformattedCellPhone = it.cellPhone ?: "",
                    unformattedWorkPhone = it.workPhone ?: "",
                    email = it.email ?: "",
                    econsentStatus = it.econsentStatus ?: "",
                    appUser = it.appUserLink?.appUser?.let { AppUserContact.DTO_MAPPER(it) },
                    loanBorrowerGuid = it.loanBorrowerGuid
            )
        }
    }

    /**
     * econsentStatus is a var and takes part in both equals and hashCode, so setting it changes
     * how an instance compares and hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanBorrower) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (id != other.id) return false
        if (unformattedPhone != other.unformattedPhone) return false
        if (unformattedHomePhone != other.unformattedHomePhone) return false
        if (unformattedCellPhone != other.unformattedCellPhone) return false
        if (unformattedWorkPhone != other.unformattedWorkPhone) return false
        if (email != other.email) return false
        if (econsentStatus != other.econsentStatus) return false
        if (appUser != other.appUser) return false
        if (loanBorrowerGuid != other.loanBorrowerGuid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + unformattedPhone.hashCode()
        result = 31 * result + unformattedHomePhone.hashCode()
        result = 31 * result + unformattedCellPhone.hashCode()
        result = 31 * result + unformattedWorkPhone.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + econsentStatus.hashCode()
        result = 31 * result + (appUser?.hashCode() ?: 0)
        result = 31 * result + loanBorrowerGuid.hashCode()
        return result
    }

    /**
     * Uses the JSON keys PARSER reads, so the map can be parsed back; id has no key here and comes
     * back as "". The app user is nested through its own toMap, or null.
     */
    fun toMap(): Map<String, Any?> =
        mapOf(
            "first_name" to firstName,
            "last_name" to lastName,
            "phone" to unformattedPhone,
            "home_phone" to unformattedHomePhone,
            "cell_phone" to unformattedCellPhone,
            "work_phone" to unformattedWorkPhone,
            "email" to email,
            "econsent_status" to econsentStatus,
            "app_user" to appUser?.toMap(),
            "guid" to loanBorrowerGuid
        )

    override fun toString(): String {
        return "LoanBorrower(firstName=$firstName, lastName=$lastName, id=$id, unformattedPhone=$unformattedPhone, unformattedHomePhone=$unformattedHomePhone, unformattedCellPhone=$unformattedCellPhone, unformattedWorkPhone=$unformattedWorkPhone, email=$email, econsentStatus=$econsentStatus, appUser=$appUser, loanBorrowerGuid=$loanBorrowerGuid)"
    }
}
