/*
 * Decodes MONTHLY or SINGLE from its wire string by exact match and returns UNKNOWN__ for anything
 * else. Unlike some sibling enums it has no safeValueOf, so callers decode with fromRawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechCoverageType(val rawValue: String) {
    MONTHLY("MONTHLY"),
    SINGLE("SINGLE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("PricingMortechCoverageType", listOf("MONTHLY", "SINGLE"))

        fun fromRawValue(rawValue: String): PricingMortechCoverageType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return PricingMortechCoverageType.UNKNOWN__
        }
    }
}
