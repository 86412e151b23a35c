/*
 * Decodes an owner-type string into LOAN or USER_LOAN_APP by exact match and returns UNKNOWN__
 * otherwise.
 */
package lending

import com.apollographql.apollo3.api.EnumType

/**
 * The possible verification order owner types
 */
enum class VerificationOrderOwnerType(val rawValue: String) {
    LOAN("LOAN"),
    USER_LOAN_APP("USER_LOAN_APP"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds the two wire values. UNKNOWN__ is not among them.
         */
        private val type = EnumType("VerificationOrderOwnerType", listOf("LOAN",
                    "USER_LOAN_APP"))

        fun fromRawValue(rawValue: String): VerificationOrderOwnerType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return VerificationOrderOwnerType.UNKNOWN__
        }
    }
}
