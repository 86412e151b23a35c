/*
 * Decodes a refresh error code string into a constant, falling back to UNKNOWN__ for any code the
 * enum lacks.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class VoaRefreshError(val rawValue: String) {
    INVALID_CREDENTIALS("INVALID_CREDENTIALS"),
    /**
     * This is a distinct code: "INVALID_CREDENTIALS_NO_ACTION" resolves here and not to
     * INVALID_CREDENTIALS, because fromRawValue compares whole strings rather than prefixes.
     */
    INVALID_CREDENTIALS_NO_ACTION("INVALID_CREDENTIALS_NO_ACTION"),
    MFA("MFA"),
    NEEDS_USER_ACTION("NEEDS_USER_ACTION"),
    OTHER("OTHER"),
    REFRESH_PERIOD_EXPIRED("REFRESH_PERIOD_EXPIRED"),
    RETRIABLE_REFRESH_ERROR("RETRIABLE_REFRESH_ERROR"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("VoaRefreshErrorEnum", listOf(
                "INVALID_CREDENTIALS",
                "INVALID_CREDENTIALS_NO_ACTION",
                "MFA",
                "NEEDS_USER_ACTION",
                "OTHER",
                "REFRESH_PERIOD_EXPIRED",
                "RETRIABLE_REFRESH_ERROR")
            )

        /**
         * Returns UNKNOWN__ for an unlisted code such as "TIMEOUT", and UNKNOWN__ is a different
         * constant from OTHER.
         */
        fun fromRawValue(rawValue: String): VoaRefreshError {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return VoaRefreshError.UNKNOWN__
        }
    }
}
