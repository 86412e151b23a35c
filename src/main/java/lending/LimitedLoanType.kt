/*
 * Holds a three-value subset of loan types, matched from raw strings with UNKNOWN__ as the
 * fallback.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class LimitedLoanType(val rawValue: String) {
    CONVENTIONAL("CONVENTIONAL"),
    FHA("FHA"),
    VA("VA"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * "USDA" has no entry here, so it maps to UNKNOWN__ even though LoanType accepts it.
         */
        fun fromRawValue(rawValue: String): LimitedLoanType {
            for (v in LimitedLoanType.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "LoanTypeEnum", listOf("CONVENTIONAL", "FHA", "VA")
        )
    }
}
