package app.graphql

import app.dashboard.fragment.LoanAppUserFragment
import app.fragment.BorrowerV3Response
import core.LoanAppData.LoanRow
import java.util.Date

/**
 * The borrower DTO query's result: the borrower with its phones, email, partner, servicer, default loan, loans and loan
 * applications, as AbstractContact.BorrowerDtoMapper reads it.
 */
class BorrowerDtoQuery {
    data class Data(
        val id: String?,
        val guid: String?,
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: BorrowerV3Response.Email?,
        val lastActivityAt: Date?,
        val phones: BorrowerV3Response.Phones?,
        val partner: BorrowerV3Response.Partner?,
        val servicer: BorrowerV3Response.Servicer?,
        val loanGuid: String?,
        val allowLoanAppAccess: Boolean?,
        val loans: List<LoanAppUserFragment.Loan>?,
        val loanApps: List<LoanRow>?
    )
}
