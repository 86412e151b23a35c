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
