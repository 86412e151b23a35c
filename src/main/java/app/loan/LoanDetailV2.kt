/*
 * Holds the v2 loan detail: the primary borrower, milestones, partner task count and related
 * contacts. Equality, hashing and the string form are written by hand over these same four fields.
 */
package app.loan

/**
 * class to hold v2 loan detail
 */
class LoanDetailV2(
    val primaryBorrower: LoanBorrower?,
    val milestones: List<LoanMilestone>?,
    val partnerTaskCount: PartnerTaskCount?,
    val relatedContacts: List<LoanRelatedContact>
) {

    /** The loan's borrower, as the details screen names it. */
    val borrower: LoanBorrower?
        get() = primaryBorrower

    /** The people on the loan, as the details screen lists them. */
    val contacts: List<LoanRelatedContact>
        get() = relatedContacts

    /**
     * Two details are equal when all four fields are equal, and the lists are compared element by
     * element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanDetailV2) return false

        if (primaryBorrower != other.primaryBorrower) return false
        if (milestones != other.milestones) return false
        if (partnerTaskCount != other.partnerTaskCount) return false
        if (relatedContacts != other.relatedContacts) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each step multiplies by 31 before adding the next field,
        // so equal details always produce equal hashes.
        var result = primaryBorrower?.hashCode() ?: 0
        result = 31 * result + (milestones?.hashCode() ?: 0)
        result = 31 * result + (partnerTaskCount?.hashCode() ?: 0)
        result = 31 * result + relatedContacts.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoanDetailV2(primaryBorrower=$primaryBorrower, milestones=$milestones, partnerTaskCount=$partnerTaskCount, relatedContacts=$relatedContacts)"
    }


}
