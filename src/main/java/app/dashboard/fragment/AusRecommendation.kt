package app.dashboard.fragment

/**
 * The fields of the AusRecommendation selection.
 */
data class AusRecommendation(
    val message: String?
)
