package app.fragment

import app.dashboard.fragment.LoanAppUserFragment
import core.LoanAppData.LoanRow
import java.util.Date

/**
 * A borrower as the v3 borrower query returns it: name, phones and email, the partner and
 * servicer it belongs to, its default loan, and its loans and loan applications.
 */
data class BorrowerV3Response(
    val id: String?,
    val guid: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: Email?,
    val lastActivityAt: Date?,
    val phones: Phones?,
    val partner: Partner?,
    val servicer: Servicer?,
    val loanGuid: String?,
    val allowLoanAppAccess: Boolean?,
    val loans: List<LoanAppUserFragment.Loan>?,
    val loanApps: List<LoanRow>?
) {
    data class Email(
        val address: String?
    )

    /**
     * The borrower's numbers by kind; [other] holds any number that is none of the three.
     */
    data class Phones(
        val cell: String?,
        val work: String?,
        val home: String?,
        val other: String?
    )

    data class Partner(
        val id: String?,
        val guid: String?
    )

    data class Servicer(
        val guid: String?
    )
}
