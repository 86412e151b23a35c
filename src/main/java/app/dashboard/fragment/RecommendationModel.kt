package app.dashboard.fragment

import java.util.Date

/**
 * The summary of one set of AUS findings as the AusFindingsSummaryType selection returns it: which
 * submission it is, when it was submitted, the recommendation, the key ratios and the loan.
 */
data class RecommendationModel(
    val ausIdentifier: String?,
    val submissionDate: Date?,
    val recommendation: String?,
    val analysis: Analysis?,
    val loanDetail: LoanDetail?
) {
    /**
     * The ratios of the analysis: loan to value, housing expense and total expense.
     */
    data class Analysis(
        val ltv: Double?,
        val housingExpenseRatio: Double?,
        val totalExpenseRatio: Double?
    )

    /**
     * The loan the findings are for: its type code, interest rate and combined amount.
     */
    data class LoanDetail(
        val loanTypeCode: String?,
        val interestRate: Double?,
        val combinedLoanAmount: Double?
    )
}
