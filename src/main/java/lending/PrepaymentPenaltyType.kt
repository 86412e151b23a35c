/*
 * Decodes a prepayment-penalty string into a constant, mapping any unlisted string to UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

/**
 * The constants are declared alphabetically, not by the length of the period, so their ordinal
 * order does not follow the years: FIVE_YEAR comes before ONE_YEAR.
 */
enum class PrepaymentPenaltyType(val rawValue: String) {
    FIVE_YEAR("FIVE_YEAR"),
    FOUR_YEAR("FOUR_YEAR"),
    NONE("NONE"),
    ONE_YEAR("ONE_YEAR"),
    THREE_YEAR("THREE_YEAR"),
    TWO_YEAR("TWO_YEAR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Delegates to fromRawValue, so it never throws.
         */
        fun safeValueOf(rawValue: String): PrepaymentPenaltyType = fromRawValue(rawValue)

        private val type = EnumType("PrepaymentPenaltyType", listOf(
                "FIVE_YEAR",
                "FOUR_YEAR",
                "NONE",
                "ONE_YEAR",
                "THREE_YEAR",
                "TWO_YEAR")
            )

        fun fromRawValue(rawValue: String): PrepaymentPenaltyType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return PrepaymentPenaltyType.UNKNOWN__
        }
    }
}
