package app.domain

import java.math.BigDecimal

/**
 * A debt from the borrower's credit report, as the liabilities screens show and edit it. Amounts
 * carry two decimals. Every field has a default, so Liability() is the empty liability a screen
 * starts from.
 */
data class Liability(
    val id: String? = null,
    val creditReportId: String? = null,
    val accountNumber: String? = null,
    val liabilityType: LiabilityType = LiabilityType.OTHER_LIABILITY,
    val property: Property? = null,
    val ownershipType: OwnershipType? = null,
    val accountStatus: AccountStatus? = null,
    val highCreditAmount: BigDecimal? = null,
    val monthlyPaymentAmount: BigDecimal? = null,
    val pastDueAmount: BigDecimal? = null,
    val unpaidBalanceAmount: BigDecimal? = null,
    val name: String? = null,
    val lienPosition: QuoteAdapter? = null,
    val paidBeforeClosing: Boolean? = null,
    val taxesIncluded: Boolean? = null,
    val omit: Boolean? = null,
    /** The screen's answers: the type chosen for an address-bound liability and its yes/no questions. */
    val address: LiabilityAddress? = null,
    val statusFlag: Boolean? = null,
    val primaryAnswer: Boolean? = null,
    val secondaryAnswer: Boolean? = null
) {
    /** The type chosen on the liability screen and the answer to the question under it. */
    data class LiabilityAddress(
        val type: LiabilityType? = null,
        val typeFlag: Boolean? = null
    )
}
