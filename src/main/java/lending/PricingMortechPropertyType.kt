/*
 * Decodes raw property type strings used for pricing into enum constants that cover unit counts,
 * co-ops, manufactured homes and several condo categories. Any string that matches no rawValue
 * exactly becomes UNKNOWN__. safeValueOf and fromRawValue share one linear scan, so either entry
 * point gives the same constant.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechPropertyType(val rawValue: String) {
    /**
     * The warrantable and non-warrantable condo constants each come in three story-count bands: 5
     * to 8, over 8, and under 5.
     */
    CONDOTEL_CONDO_5_TO_8_STORIES("CONDOTEL_CONDO_5_TO_8_STORIES"),
    CONDOTEL_CONDO_OVER_8_STORIES("CONDOTEL_CONDO_OVER_8_STORIES"),
    CONDOTEL_CONDO_UNDER_STORIES("CONDOTEL_CONDO_UNDER_STORIES"),
    CO_OP("CO_OP"),
    DETACHED_CONDO("DETACHED_CONDO"),
    FOUR_UNIT("FOUR_UNIT"),
    MANUFACTURED_HOME("MANUFACTURED_HOME"),
    NON_WARRANTABLE_CONDO_5_TO_8_STORIES("NON_WARRANTABLE_CONDO_5_TO_8_STORIES"),
    NON_WARRANTABLE_CONDO_OVER_8_STORIES("NON_WARRANTABLE_CONDO_OVER_8_STORIES"),
    NON_WARRANTABLE_CONDO_UNDER_5_STORIES("NON_WARRANTABLE_CONDO_UNDER_5_STORIES"),
    ONE_UNIT("ONE_UNIT"),
    THREE_UNIT("THREE_UNIT"),
    TWO_UNIT("TWO_UNIT"),
    WARRANTABLE_CONDO_5_TO_8_STORIES("WARRANTABLE_CONDO_5_TO_8_STORIES"),
    WARRANTABLE_CONDO_OVER_8_STORIES("WARRANTABLE_CONDO_OVER_8_STORIES"),
    WARRANTABLE_CONDO_UNDER_5_STORIES("WARRANTABLE_CONDO_UNDER_5_STORIES"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * This only delegates, so it returns the same constant as fromRawValue for every input.
         */
        fun safeValueOf(rawValue: String): PricingMortechPropertyType = fromRawValue(rawValue)

        /**
         * Lists sixteen schema values, which match the sixteen named constants, and UNKNOWN__ is
         * not among them.
         */
        private val type = EnumType("PricingMortechPropertyType",
            listOf("CONDOTEL_CONDO_5_TO_8_STORIES",
            "CONDOTEL_CONDO_OVER_8_STORIES",
            "CONDOTEL_CONDO_UNDER_STORIES",
            "CO_OP",
            "DETACHED_CONDO",
            "FOUR_UNIT",
            "MANUFACTURED_HOME",
            "NON_WARRANTABLE_CONDO_5_TO_8_STORIES",
            "NON_WARRANTABLE_CONDO_OVER_8_STORIES",
            "NON_WARRANTABLE_CONDO_UNDER_5_STORIES",
            "ONE_UNIT",
            "THREE_UNIT",
            "TWO_UNIT",
            "WARRANTABLE_CONDO_5_TO_8_STORIES",
            "WARRANTABLE_CONDO_OVER_8_STORIES",
            "WARRANTABLE_CONDO_UNDER_5_STORIES"))

        /**
         * A linear scan over all 17 constants, UNKNOWN__ included. "TWO_UNIT" returns TWO_UNIT
         * after twelve misses, and any unmatched string returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingMortechPropertyType {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
