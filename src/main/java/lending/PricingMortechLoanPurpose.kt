/*
 * Converts GraphQL loan purpose strings into fourteen known constants plus UNKNOWN__; getRawValue
 * gives back the exact string, and fromRawValue parses one without throwing.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechLoanPurpose(private val rawValue: String) {
    CASH_OUT_REFINANCE("CASH_OUT_REFINANCE"),
    HELOC("HELOC"),
    HOME_EQUITY("HOME_EQUITY"),
    IRRRL_WITHOUT_CREDIT_OR_APPRAISAL("IRRRL_WITHOUT_CREDIT_OR_APPRAISAL"),
    IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL("IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL"),
    IRRRL_WITH_CREDIT_AND_APPRAISAL("IRRRL_WITH_CREDIT_AND_APPRAISAL"),
    IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL("IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL"),
    PURCHASE("PURCHASE"),
    PURCHASE_HUD_REO("PURCHASE_HUD_REO"),
    RATE_OR_TERM_REFINANCE("RATE_OR_TERM_REFINANCE"),
    STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL"),
    STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL("STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL"),
    STREAMLINE_WITH_CREDIT_AND_APPRAISAL("STREAMLINE_WITH_CREDIT_AND_APPRAISAL"),
    STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL("STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * Lists the fourteen known values in declaration order and omits UNKNOWN__; a value added
         * here also needs a matching constant above, or fromRawValue will return UNKNOWN__ for it.
         */
        private val type = EnumType("PricingMortechLoanPurpose", listOf("CASH_OUT_REFINANCE", "HELOC", "HOME_EQUITY", "IRRRL_WITHOUT_CREDIT_OR_APPRAISAL", "IRRRL_WITHOUT_CREDIT_WITH_APPRAISAL", "IRRRL_WITH_CREDIT_AND_APPRAISAL", "IRRRL_WITH_CREDIT_WITHOUT_APPRAISAL", "PURCHASE", "PURCHASE_HUD_REO", "RATE_OR_TERM_REFINANCE", "STREAMLINE_WITHOUT_CREDIT_OR_APPRAISAL", "STREAMLINE_WITHOUT_CREDIT_WITH_APPRAISAL", "STREAMLINE_WITH_CREDIT_AND_APPRAISAL", "STREAMLINE_WITH_CREDIT_WITHOUT_APPRAISAL"))

        /**
         * Matching is whole-string and exact, so "HELOC" never matches HOME_EQUITY, and a near
         * miss such as "IRRRL_WITH_CREDIT_OR_APPRAISAL" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingMortechLoanPurpose = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
