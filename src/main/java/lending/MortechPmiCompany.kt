/*
 * Maps the raw strings of the GraphQL enum PricingMortechPMICompany to Kotlin constants.
 * fromRawValue returns the constant whose rawValue equals the input exactly, or UNKNOWN__ for any
 * other string.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class MortechPmiCompany(val rawValue: String) {
    ARCH_MI("ARCH_MI"),
    ARCH_MI_CREDIT_UNION("ARCH_MI_CREDIT_UNION"),
    BEST_EXECUTION("BEST_EXECUTION"),
    ESSENT("ESSENT"),
    ESSENT_CU("ESSENT_CU"),
    GENWORTH("GENWORTH"),
    MGIC("MGIC"),
    MGIC_CU("MGIC_CU"),
    MGIC_CU_LIVE_PRICING("MGIC_CU_LIVE_PRICING"),
    MGIC_LIVE_PRICING("MGIC_LIVE_PRICING"),
    NATIONAL_MI("NATIONAL_MI"),
    RADIAN_STANDARD("RADIAN_STANDARD"),
    UG("UG"),
    UG_LIVE("UG_LIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the 14 raw strings of all constants but UNKNOWN__, in the same order as the
         * constants.
         */
        private val type = EnumType("PricingMortechPMICompany", listOf(
            "ARCH_MI",
            "ARCH_MI_CREDIT_UNION",
            "BEST_EXECUTION",
            "ESSENT",
            "ESSENT_CU",
            "GENWORTH",
            "MGIC",
            "MGIC_CU",
            "MGIC_CU_LIVE_PRICING",
            "MGIC_LIVE_PRICING",
            "NATIONAL_MI",
            "RADIAN_STANDARD",
            "UG",
            "UG_LIVE"
        ))

        fun fromRawValue(rawValue: String): MortechPmiCompany {
            for (item in values()) {
                if (item.rawValue == rawValue) return item
            }
            // Case matters: "mgic" falls through to here, as does an empty string.
            return UNKNOWN__
        }
    }
}
