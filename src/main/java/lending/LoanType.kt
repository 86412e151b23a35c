/*
 * Maps raw loan-type strings onto seven schema values plus the UNKNOWN__ fallback, using the same
 * exact-match scan as the other enums.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class LoanType(val rawValue: String) {
    CONVENTIONAL("CONVENTIONAL"),
    FHA("FHA"),
    HELOC("HELOC"),
    OTHER("OTHER"),
    UNKNOWN("UNKNOWN"),
    USDA("USDA"),
    VA("VA"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * "HELOC" matches its entry directly, but "heloc" or "" returns UNKNOWN__, which is
         * distinct from the schema's own UNKNOWN value.
         */
        fun fromRawValue(rawValue: String): LoanType {
            for (v in LoanType.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "LoanType", listOf("CONVENTIONAL", "FHA", "HELOC", "OTHER", "UNKNOWN", "USDA", "VA")
        )
    }
}
