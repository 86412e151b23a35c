package model

import app.graphql.GetCreditStatusQuery
import lending.CreditBorrowerType
import lending.CreditType

/**
 * One credit report of a loan as the credit and letters screens show it: the pull type, the
 * qualifying score, when it was pulled, and the score each bureau gave the borrower (sectionOne)
 * and the co-borrower (sectionTwo), keyed by bureau name; fullName and email name the person the
 * report document is for, where known.
 */
data class Applicant(
    val guid: String = "",
    val creditType: CreditType? = null,
    val score: Int = 0,
    val statusDate: String = "",
    val imageUrl: String? = null,
    val sectionOne: Map<String, String>? = null,
    val sectionTwo: Map<String, String>? = null,
    val fullName: String? = null,
    val email: String? = null,
) {
    // The same fields under the names the credit screens read them by
    val creditReportType: CreditType? get() = creditType
    val dateSubmitted: String get() = statusDate
    val bureauReports: Map<String, String>? get() = sectionOne
    val bureauSummaries: Map<String, String>? get() = sectionTwo

    companion object {
        /**
         * An unknown pull type maps to a null creditType, and a missing qualifying score to 0.
         */
        fun fromCreditReport(report: GetCreditStatusQuery.CreditReport): Applicant {
            fun scoresOf(type: CreditBorrowerType) = report.creditDetails
                .firstOrNull { it.borrowerType == type }
                ?.creditScores
                ?.associate { it.bureau to it.score.toString() }
            return Applicant(
                guid = report.guid,
                creditType = report.creditType.takeIf { it != CreditType.UNKNOWN__ },
                score = report.qualifyingScore ?: 0,
                statusDate = report.updatedDate,
                imageUrl = report.imageUrl,
                sectionOne = scoresOf(CreditBorrowerType.BORROWER),
                sectionTwo = scoresOf(CreditBorrowerType.CO_BORROWER),
            )
        }
    }
}
