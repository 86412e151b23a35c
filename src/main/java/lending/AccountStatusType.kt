/*
 * Converts GraphQL account status strings to constants: getRawValue returns the wire string, and
 * fromRawValue parses one.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AccountStatusType(private val rawValue: String) {
    CLOSED("CLOSED"),
    FROZEN("FROZEN"),
    OPEN("OPEN"),
    PAID("PAID"),
    TRANSFERRED("TRANSFERRED"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * Lists the five server-defined values and leaves out UNKNOWN__, which exists only to
         * catch unmatched input.
         */
        private val type = EnumType("AccountStatusTypeEnum", listOf("CLOSED", "FROZEN", "OPEN", "PAID", "TRANSFERRED"))

        fun fromRawValue(rawValue: String): AccountStatusType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
