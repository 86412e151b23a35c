/*
 * Holds a short loan summary: id, guids, number, amount, disclosure counts and the property
 * street.
 */
package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanFragment selection.
 */
data class LoanDetailInfo(
    val id: String,
    val createdAt: Date?,
    val loanAppGuid: String?,
    val loanGuid: String?,
    val loanNumber: String?,
    val loanAmount: Double?,
    val hasDisclosurePackages: Boolean?,
    val disclosureAlertCount: Int?,
    val loanProperty: LoanProperty?
) {
    /**
     * Built from a plain nested object; no __typename is read for it.
     */
    data class LoanProperty(
        val street: String?
    )
}
