package app.domain

import java.math.BigDecimal

/**
 * A debt from the borrower's credit report, as the liabilities screens show and edit it. Amounts
 * carry two decimals.
 */
data class Liability(
    val id: String?,
    val creditReportId: String?,
    val accountNumber: String?,
    val liabilityType: LiabilityType,
    val property: Property?,
    val ownershipType: OwnershipType?,
    val accountStatus: AccountStatus?,
    val highCreditAmount: BigDecimal?,
    val monthlyPaymentAmount: BigDecimal?,
    val pastDueAmount: BigDecimal?,
    val unpaidBalanceAmount: BigDecimal?,
    val name: String?,
    val lienPosition: QuoteAdapter?,
    val paidBeforeClosing: Boolean?,
    val taxesIncluded: Boolean?,
    val omit: Boolean?
)
