/*
 * Turns raw amortization term strings into enum constants, with UNKNOWN__ as the fallback for any
 * string that no constant carries. Callers may use safeValueOf or fromRawValue, since both run the
 * same linear scan and give the same result.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AmortizationTermInMonths(val rawValue: String) {
    TERM_120("TERM_120"),
    TERM_180("TERM_180"),
    TERM_24("TERM_24"),
    TERM_240("TERM_240"),
    TERM_300("TERM_300"),
    TERM_36("TERM_36"),
    TERM_360("TERM_360"),
    TERM_48("TERM_48"),
    TERM_480("TERM_480"),
    TERM_60("TERM_60"),
    TERM_84("TERM_84"),
    /**
     * UNKNOWN is a real value listed in the schema type, separate from the UNKNOWN__ fallback
     * below.
     */
    UNKNOWN("UNKNOWN"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AmortizationTermInMonths = fromRawValue(rawValue)

        /**
         * Holds every raw value except UNKNOWN__.
         */
        private val type = EnumType("AmortizationTermInMonths",
            listOf("TERM_120",
            "TERM_180",
            "TERM_24",
            "TERM_240",
            "TERM_300",
            "TERM_36",
            "TERM_360",
            "TERM_48",
            "TERM_480",
            "TERM_60",
            "TERM_84",
            "UNKNOWN"))

        /**
         * Matching is exact and case-sensitive, so "term_120" yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AmortizationTermInMonths {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
