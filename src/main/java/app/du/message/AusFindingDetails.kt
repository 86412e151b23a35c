package app.du.message

import app.dashboard.fragment.AusResultModel

/**
 * The DU findings list's data: the recommendation, the summary rows shown above the sections, the
 * section names and each section's rows (a message followed by its own items).
 */
data class AusFindingDetails(
    val recommendation: AusEligibility.AusRecommendation,
    val summaryList: List<AusEligibility>,
    val headerList: List<String>,
    val dataMap: Map<String, List<Any>>
) {
    companion object {
        fun mapper(): (AusResultModel) -> AusFindingDetails = { model ->
            val messages = DuMessages.FACTORY(model.messages)
            AusFindingDetails(
                recommendation = AusEligibility.AusRecommendation.fromText(model.recommendation),
                summaryList = emptyList(),
                headerList = messages.sectionNames(),
                dataMap = messages.toPairs().toMap()
            )
        }
    }
}
