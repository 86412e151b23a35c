package app.du.message

import app.dashboard.fragment.RecommendationModel
import app.ui.util.DateFormatter

/**
 * The DU summary screen's data, mapped from the findings summary (AusFindingsSummaryType). Fields
 * the summary does not carry stay null; the screen shows a placeholder for them.
 */
data class DuSummary(
    val headline: String?,
    val caseFileId: String?,
    val loanNumber: String?,
    val borrowerName: String?,
    val lenderName: String?,
    val productName: String?,
    val footerText: String?,
    val recommendation: AusEligibility.AusRecommendation?
) {
    companion object {
        fun mapper(): (RecommendationModel) -> DuSummary = { model ->
            DuSummary(
                headline = model.recommendation,
                caseFileId = model.ausIdentifier,
                loanNumber = null,
                borrowerName = null,
                lenderName = null,
                productName = model.loanDetail?.loanTypeCode,
                footerText = model.submissionDate?.let { DateFormatter.formatDate(it) },
                recommendation = model.recommendation?.let { AusEligibility.AusRecommendation.fromText(it) }
            )
        }
    }
}
