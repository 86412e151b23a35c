/*
 * Turns a raw amortization type string into one of four constants, or into UNKNOWN__ when none
 * matches exactly.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AmortizationType(val rawValue: String) {
    ARM("ARM"),
    FIXED("FIXED"),
    GPM_RATE("GPM_RATE"),
    OTHER("OTHER"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AmortizationType = fromRawValue(rawValue)

        private val type = EnumType("AmortizationType", listOf("ARM", "FIXED", "GPM_RATE", "OTHER"))

        /**
         * Scans values() in declaration order, so "ARM" returns ARM, while "arm" falls through to
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AmortizationType {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
