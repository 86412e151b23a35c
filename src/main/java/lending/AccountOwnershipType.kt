/*
 * Converts GraphQL account ownership strings to constants and back, and falls back to UNKNOWN__
 * for any string it does not recognise.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AccountOwnershipType(private val rawValue: String) {
    INDIVIDUAL("INDIVIDUAL"),
    JOINT("JOINT"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        private val type = EnumType("AccountOwnershipTypeEnum", listOf("INDIVIDUAL", "JOINT"))

        /**
         * The match is exact and case-sensitive, so "joint" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AccountOwnershipType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
