/*
 * Maps raw pricing-vendor strings to constants, with UNKNOWN__ for unmatched input; safeValueOf
 * simply forwards to fromRawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingVendor(val rawValue: String) {
    MORTECH("MORTECH"),
    OPTIMAL_BLUE("OPTIMAL_BLUE"),
    SUPREME("SUPREME"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PricingVendor = fromRawValue(rawValue)

        /**
         * "OPTIMAL_BLUE" matches OPTIMAL_BLUE, but "OPTIMAL BLUE" with a space, or any other
         * spelling, returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingVendor {
            for (v in PricingVendor.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "PricingVendor", listOf("MORTECH", "OPTIMAL_BLUE", "SUPREME")
        )
    }
}
