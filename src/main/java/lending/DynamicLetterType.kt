/*
 * Parses a GraphQL letter type string into PRE_APPROVAL, PRE_QUAL or UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class DynamicLetterType(private val rawValue: String) {
    PRE_APPROVAL("PRE_APPROVAL"),
    PRE_QUAL("PRE_QUAL"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        private val type = EnumType("DynamicLetterTypeEnum", listOf("PRE_APPROVAL", "PRE_QUAL"))

        /**
         * An unmatched string such as "PREQUAL" gives UNKNOWN__ instead of throwing.
         */
        fun fromRawValue(rawValue: String): DynamicLetterType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
