package app.loan

class LoanRelatedContact(
        val id: String? = null,
        val guid: String? = null,
        val modelId: String? = null,
        val modelGuid: String? = null,
        val fullName: String? = null,
        var subtitle: String? = null,
        var profileImgUrl: String? = null,
        var email: String? = null
) {

    /**
     * A person on a loan as the loan details list them: the partner's name when there is one,
     * else [name], is shown with the [role] beneath it; [rolePartnerId] and [emailId] are the
     * contact's id and guid, [rolePartnerExternalId] the loan's own record of the person.
     */
    constructor(
        rolePartnerName: String? = null,
        rolePartnerExternalId: String? = null,
        rolePartnerId: String?,
        emailId: String?,
        name: String?,
        role: String,
        phone: String? = null,
    ) : this(
        id = rolePartnerId,
        guid = emailId,
        modelId = rolePartnerExternalId,
        fullName = rolePartnerName?.takeIf { it.isNotBlank() } ?: name,
        subtitle = role,
    ) {
        this.phone = phone
    }

    var phone: String? = null

    val role: String?
        get() = subtitle

    val name: String?
        get() = fullName

    val contactId: String?
        get() = guid

    /**
     * Only id is compared. Contacts with the same id but different names are equal, and so are two
     * contacts whose id is null. Any other type compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LoanRelatedContact) {
            return other.id == id
        }

        return super.equals(other)
    }

    /**
     * Only id is hashed, matching equals. Assigning a var property does not change the hash.
     */
    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoanRelatedContact(id=$id, guid=$guid, modelId=$modelId, modelGuid=$modelGuid, fullName=$fullName, subtitle=$subtitle, profileImgUrl=$profileImgUrl, email=$email)"
    }

}
