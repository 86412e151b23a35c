/*
 * Decodes a cash-out reason string. Anything other than OTHER or STUDENT_LOAN_REPAYMENT, including
 * an empty string, becomes UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechCashOutReason(val rawValue: String) {
    OTHER("OTHER"),
    STUDENT_LOAN_REPAYMENT("STUDENT_LOAN_REPAYMENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Delegates to fromRawValue. safeValueOf("other") returns UNKNOWN__ because the match is
         * case-sensitive.
         */
        fun safeValueOf(rawValue: String): PricingMortechCashOutReason = fromRawValue(rawValue)

        private val type = EnumType("PricingMortechCashOutReason", listOf("OTHER",
                    "STUDENT_LOAN_REPAYMENT"))

        fun fromRawValue(rawValue: String): PricingMortechCashOutReason {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return PricingMortechCashOutReason.UNKNOWN__
        }
    }
}
