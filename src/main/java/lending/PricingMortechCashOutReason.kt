package lending

import h7.s_2

enum class PricingMortechCashOutReason(val rawValue: String) {
    OTHER("OTHER"),
    STUDENT_LOAN_REPAYMENT("STUDENT_LOAN_REPAYMENT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = s_2("PricingMortechCashOutReason", listOf("OTHER",
                    "STUDENT_LOAN_REPAYMENT"))

        /**
         * Exact match only; unmatched strings, including an empty one, return UNKNOWN__, which is
         * distinct from OTHER.
         */
        fun fromRawValue(rawValue: String): PricingMortechCashOutReason {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return PricingMortechCashOutReason.UNKNOWN__
        }
    }
}
