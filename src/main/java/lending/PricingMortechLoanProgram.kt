/*
 * Maps GraphQL loan program strings to constants; NONE is a real server value and is distinct from
 * the UNKNOWN__ fallback.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechLoanProgram(private val rawValue: String) {
    COMMUNITY_SECOND("COMMUNITY_SECOND"),
    NONE("NONE"),
    SUBORDINATE_FINANCING("SUBORDINATE_FINANCING"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * Gives the same result as fromRawValue, so "none" in lowercase returns UNKNOWN__, not
         * NONE.
         */
        fun safeValueOf(rawValue: String): PricingMortechLoanProgram = fromRawValue(rawValue)

        private val type = EnumType("PricingMortechLoanProgram", listOf("COMMUNITY_SECOND", "NONE", "SUBORDINATE_FINANCING"))

        fun fromRawValue(rawValue: String): PricingMortechLoanProgram = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
