/*
 * Maps the credit-state strings of the GraphQL enum CreditStateEnum onto Kotlin constants, with
 * UNKNOWN__ standing in for any string the enum does not list. Callers decode through the
 * companion's fromRawValue or safeValueOf, and both return a constant rather than throwing.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class CreditState(val rawValue: String) {
    AUTHORIZATION_PENDING("AUTHORIZATION_PENDING"),
    ERROR_AND_PDF_RECEIVED("ERROR_AND_PDF_RECEIVED"),
    HARD_NO_RESULTS_FOUND("HARD_NO_RESULTS_FOUND"),
    HARD_ORDERED("HARD_ORDERED"),
    HARD_RECEIVED("HARD_RECEIVED"),
    NOT_ORDERED("NOT_ORDERED"),
    SOFT_NO_RESULTS_FOUND("SOFT_NO_RESULTS_FOUND"),
    SOFT_ORDERED("SOFT_ORDERED"),
    SOFT_RECEIVED("SOFT_RECEIVED"),
    SYSTEM_ERROR_RECEIVED("SYSTEM_ERROR_RECEIVED"),
    UNKNOWN_ERROR_RECEIVED("UNKNOWN_ERROR_RECEIVED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Gives the same result as fromRawValue. Unlike the built-in valueOf, an unmatched string
         * such as "PENDING" yields UNKNOWN__ instead of an exception.
         */
        fun safeValueOf(rawValue: String): CreditState = fromRawValue(rawValue)

        /**
         * Lists every rawValue except UNKNOWN__.
         */
        private val type = EnumType("CreditStateEnum", listOf(
                "AUTHORIZATION_PENDING",
                "ERROR_AND_PDF_RECEIVED",
                "HARD_NO_RESULTS_FOUND",
                "HARD_ORDERED",
                "HARD_RECEIVED",
                "NOT_ORDERED",
                "SOFT_NO_RESULTS_FOUND",
                "SOFT_ORDERED",
                "SOFT_RECEIVED",
                "SYSTEM_ERROR_RECEIVED",
                "UNKNOWN_ERROR_RECEIVED")
            )

        fun fromRawValue(rawValue: String): CreditState {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return CreditState.UNKNOWN__
        }
    }
}
