/*
 * Holds one liability record as selected on the Liability type; id and accountType are its only
 * non-null fields. liabilityProperty wraps the related property as its __typename plus a
 * LiabilityPropertyFragment, both read from the same JSON object.
 */
package app.dashboard.fragment

import java.util.Date
import lending.AccountOwnershipType
import lending.AccountStatusType
import lending.AccountType
import lending.LienPositionEnum

/**
 * The fields of the LiabilityFragment selection on Liability.
 */
data class LiabilityFragment(
    val id: String,
    val liabilityProperty: LiabilityProperty?,
    val creditReportId: String?,
    val accountIdentifier: String?,
    val accountOwnershipType: AccountOwnershipType?,
    val accountStatusDate: Date?,
    val accountStatusType: AccountStatusType?,
    val accountType: AccountType,
    val highCreditAmount: Double?,
    val monthlyPaymentAmount: Double?,
    val pastDueAmount: Double?,
    val unpaidBalanceAmount: Double?,
    val creditorName: String?,
    val lienPosition: LienPositionEnum?,
    val taxesIncluded: Boolean?,
    val paidBeforeClosing: Boolean?,
    val omit: Boolean?
) {
    /**
     * Both members come from one JSON object: __typename from its own key, and the fragment from
     * the object's other keys.
     */
    data class LiabilityProperty(
        val __typename: String,
        val liabilityPropertyFragment: LiabilityPropertyFragment
    )
}
