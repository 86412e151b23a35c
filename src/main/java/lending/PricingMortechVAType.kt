/*
 * Maps raw VA type strings to EXEMPT, REGULAR or RESERVE, with UNKNOWN__ covering any other
 * string.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechVAType(val rawValue: String) {
    EXEMPT("EXEMPT"),
    REGULAR("REGULAR"),
    RESERVE("RESERVE"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PricingMortechVAType = fromRawValue(rawValue)

        private val type = EnumType("PricingMortechVAType", listOf("EXEMPT", "REGULAR", "RESERVE"))

        /**
         * Returns the first constant whose rawValue equals the input exactly, so "reserve" in
         * lower case yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingMortechVAType {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
