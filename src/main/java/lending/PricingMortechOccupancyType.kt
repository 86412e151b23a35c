/*
 * Maps GraphQL occupancy type strings to three known constants plus UNKNOWN__, read through either
 * safeValueOf or fromRawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingMortechOccupancyType(private val rawValue: String) {
    NON_OWNER_OCCUPIED("NON_OWNER_OCCUPIED"),
    OWNER_OCCUPIED("OWNER_OCCUPIED"),
    SECOND_HOME("SECOND_HOME"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        fun safeValueOf(rawValue: String): PricingMortechOccupancyType = fromRawValue(rawValue)

        private val type = EnumType("PricingMortechOccupancyType", listOf("NON_OWNER_OCCUPIED", "OWNER_OCCUPIED", "SECOND_HOME"))

        /**
         * Checks each constant's rawValue in turn: "OWNER_OCCUPIED" matches the second, while
         * "OWNER OCCUPIED" with a space matches none and returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): PricingMortechOccupancyType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
