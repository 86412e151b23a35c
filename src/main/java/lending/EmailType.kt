/*
 * Turns GraphQL email type strings into constants: eight known values, plus UNKNOWN__ for any
 * string not listed here.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class EmailType(private val rawValue: String) {
    INCOMPLETE_TASKS_REMINDER("INCOMPLETE_TASKS_REMINDER"),
    PARTNER_SHARE_APP("PARTNER_SHARE_APP"),
    PRE_APPROVAL("PRE_APPROVAL"),
    PRE_QUALIFICATION("PRE_QUALIFICATION"),
    SHARE_APP("SHARE_APP"),
    SHARE_APP_FROM_BORROWER("SHARE_APP_FROM_BORROWER"),
    SHARE_APP_FROM_PARTNER("SHARE_APP_FROM_PARTNER"),
    UNFINISHED_LOAN_APP_REMINDER("UNFINISHED_LOAN_APP_REMINDER"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * The GraphQL type name is EmailType, with no Enum suffix, and the list excludes
         * UNKNOWN__.
         */
        private val type = EnumType("EmailType", listOf("INCOMPLETE_TASKS_REMINDER", "PARTNER_SHARE_APP", "PRE_APPROVAL", "PRE_QUALIFICATION", "SHARE_APP", "SHARE_APP_FROM_BORROWER", "SHARE_APP_FROM_PARTNER", "UNFINISHED_LOAN_APP_REMINDER"))

        /**
         * Scans all nine constants in declaration order and compares for exact equality, so
         * "SHARE_APP" stops at the fifth constant and never matches SHARE_APP_FROM_BORROWER.
         */
        fun fromRawValue(rawValue: String): EmailType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
