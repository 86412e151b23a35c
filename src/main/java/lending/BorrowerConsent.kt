/*
 * Pairs a borrower type with a consent type; toString prints them under the label
 * BorrowerConsentInputType.
 */
package lending

data class BorrowerConsent(
    val borrowerType: CreditBorrowerType,
    val consentType: ConsentTypeEnum
) {
    override fun toString(): String {

        return "BorrowerConsentInputType(borrowerType=$borrowerType, consentType=$consentType)"
    }
}
