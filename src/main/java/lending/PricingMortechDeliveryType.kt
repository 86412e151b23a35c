/*
 * Decodes a delivery-type string into BEST_EFFORTS, BOTH or MANDATORY, and returns UNKNOWN__ when
 * no constant's rawValue equals it.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechDeliveryType(val rawValue: String) {
    BEST_EFFORTS("BEST_EFFORTS"),
    BOTH("BOTH"),
    MANDATORY("MANDATORY"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("PricingMortechDeliveryType", listOf("BEST_EFFORTS", "BOTH",
                    "MANDATORY"))

        /**
         * Scans all four constants in turn. The string "UNKNOWN__" itself matches the fallback
         * constant.
         */
        fun fromRawValue(rawValue: String): PricingMortechDeliveryType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return PricingMortechDeliveryType.UNKNOWN__
        }
    }
}
