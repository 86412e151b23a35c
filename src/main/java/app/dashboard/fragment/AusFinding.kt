/*
 * Holds one parsed AUS finding in which only guid is certain to be set; the numbers, flag, status,
 * date and both lists are null when the response leaves them out.
 */
package app.dashboard.fragment

import lending.LimitedLoanType
import lending.RiskAssessmentEnum
import java.util.Date

/**
 * The fields of the AusFinding selection.
 */
data class AusFinding(
    val guid: String,
    val riskAssessment: RiskAssessmentEnum?,
    val loanType: LimitedLoanType?,
    val purchasePrice: Double?,
    val loanAmount: Double?,
    val loanToValueRatio: Double?,
    val combinedLoanToValueRatio: Double?,
    val highTotalLoanToValueRatio: Double?,
    val paymentInterestTaxInsurance: Double?,
    val liabilities: Double?,
    val frontendDebtToIncomeRatio: Double?,
    val backendDebtToIncomeRatio: Double?,
    val assetsRequired: Double?,
    val assetsVerified: Double?,
    val propertyWaiver: Boolean?,
    val status: String?,
    val submissionAt: Date?,
    val recommendations: List<Recommendation>?,
    val documents: List<Document>?
) {
    /**
     * Keeps one recommendation's __typename next to the AusRecommendation read from the same JSON
     * object.
     */
    data class Recommendation(
        val __typename: String,
        val ausRecommendation: AusRecommendation
    )

    /**
     * The same pairing for one document and its AusDocument.
     */
    data class Document(
        val __typename: String,
        val ausDocument: AusDocument
    )
}
