package fragment

import java.util.Date

/**
 * GraphQL fragment data of the income and employment verification (VOIE) orders: the order, its
 * report, the report's employers, and the borrower as the loan or loan application names them.
 */
data class EmployerFragment(
    val confidence: Int,
    val employerName: String?,
    val grossMonthlyIncome: Double
)

data class ReportFragment(
    val reportId: String?,
    val employers: List<Employer?>?
) {
    data class Employer(
        val __typename: String,
        val employerFragment: EmployerFragment
    )
}

data class OrderFragment(
    val guid: String,
    val loanDocGuid: String?,
    val isRefreshing: Boolean,
    val orderType: String,
    val report: Report?,
    val reportApproved: Boolean,
    val reportReady: Boolean,
    val reportReadyAt: Date?,
    val reportRefreshedAt: Date?,
    val updatedAt: Date
) {
    data class Report(
        val __typename: String,
        val reportFragment: ReportFragment
    )
}

/** The borrower of a loan. */
data class LoanFragment(
    val firstName: String?,
    val lastName: String?,
    val cellPhone: String?,
    val homePhone: String?,
    val workPhone: String?
)

/** The borrower of a loan application. */
data class UserLoanAppFragment(
    val firstName: String?,
    val lastName: String?,
    val cellPhone: String?,
    val homePhone: String?,
    val workPhone: String?
)
