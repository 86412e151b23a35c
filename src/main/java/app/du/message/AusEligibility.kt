package app.du.message

/**
 * One entry of the DU findings list: the recommendation, a message (DuMessage) or one of the
 * pieces parsed out of a message's sections. Labels may hold "res:" keys that the views resolve.
 */
sealed class AusEligibility {

    class AusRecommendation(
        val type: RecommendationType?,
        val primaryReasons: List<String>,
        val secondaryReasons: List<String>
    ) : AusEligibility() {
        enum class RecommendationType {
            APPROVE_ELIGIBLE,
            APPROVE_INELIGIBLE,
            REFER_WITH_CAUTION,
            OUT_OF_SCOPE
        }

        /** The summary screen's names for the reasons. */
        val primaryFindings: List<String> get() = primaryReasons
        val secondaryFindings: List<String> get() = secondaryReasons

        companion object {
            private val EXPLANATIONS = mapOf(
                "APPROVE" to "The loan's overall risk is acceptable.",
                "ELIGIBLE" to "The loan meets the eligibility requirements.",
                "INELIGIBLE" to "The loan does not meet one or more eligibility requirements.",
                "REFER WITH CAUTION" to "The loan's risk needs a manual underwriting review.",
                "OUT OF SCOPE" to "DU could not underwrite this loan."
            )

            /**
             * Reads DU's recommendation text: "Approve/Eligible" gives APPROVE_ELIGIBLE with the
             * reasons "Approve" and "Eligible", each explained in the secondary reasons. Unknown
             * or missing text gives no type.
             */
            fun fromText(text: String?): AusRecommendation {
                val key = text?.uppercase()?.replace(Regex("[^A-Z]+"), "_")?.trim('_')
                val type = RecommendationType.values().firstOrNull { it.name == key }
                val parts = text?.split("/")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
                return AusRecommendation(type, parts, parts.map { EXPLANATIONS[it.uppercase()].orEmpty() })
            }
        }
    }

    /** Income and asset tables: the overall total, then each category's total and its details. */
    sealed class Table(val label: String, val value: String) : AusEligibility() {
        class Header(label: String, value: String) : Table(label, value)
        class Total(label: String, value: String) : Table(label, value)
        class Detail(label: String, value: String) : Table(label, value)
    }

    /** Rows of a list message, each a map of column name to value. */
    class Items(val items: List<Map<String, String>>) : AusEligibility()

    class Reasons(val reasons: List<String>) : AusEligibility()

    /** A labelled row: header names paired with the row's values. */
    class Row(val label: String, val values: Map<String, String>) : AusEligibility()

    class NameValue(val title: String, val values: List<String>) : AusEligibility()

    class Lookup(val fields: Map<String, String>) : AusEligibility()
}
