/*
 * Decodes raw loan purpose strings into constants such as PURCHASE or CASH_OUT_REFINANCE, and
 * strings that match no constant map to UNKNOWN__. safeValueOf and fromRawValue give the same
 * result for every input.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingSupremeLoanPurpose(val rawValue: String) {
    CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),
    CONSTRUCTION("CONSTRUCTION"),
    CONSTRUCTION_PERM("CONSTRUCTION_PERM"),
    NON_CASH_OUT_REFINANCE("NON_CASH_OUT_REFINANCE"),
    OTHER("OTHER"),
    PURCHASE("PURCHASE"),
    RATE_TERM_REFINANCE("RATE_TERM_REFINANCE"),
    /**
     * UNKNOWN is a value listed in the schema type, distinct from the UNKNOWN__ fallback.
     */
    UNKNOWN("UNKNOWN"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): PricingSupremeLoanPurpose = fromRawValue(rawValue)

        private val type = EnumType("PricingSupremeLoanPurpose",
            listOf("CASH_OUT_REFINANCE",
            "CONSTRUCTION",
            "CONSTRUCTION_PERM",
            "NON_CASH_OUT_REFINANCE",
            "OTHER",
            "PURCHASE",
            "RATE_TERM_REFINANCE",
            "UNKNOWN"))

        /**
         * The input "UNKNOWN" returns UNKNOWN, while "REFINANCE" matches nothing and returns
         * UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingSupremeLoanPurpose {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
