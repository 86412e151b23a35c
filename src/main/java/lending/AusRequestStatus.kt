/*
 * Converts raw status strings to constants. Both lookup functions end in the same linear scan, and
 * unmatched input becomes UNKNOWN__ instead of raising an error.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AusRequestStatus(val rawValue: String) {
    COMPLETE("COMPLETE"),
    ERROR("ERROR"),
    NOT_RUN("NOT_RUN"),
    RUNNING("RUNNING"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Gives the same result as fromRawValue. Unlike the built-in valueOf it never throws, so
         * safeValueOf("DONE") returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): AusRequestStatus = fromRawValue(rawValue)

        fun fromRawValue(rawValue: String): AusRequestStatus {
            for (v in AusRequestStatus.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "AusRequestStatusType", listOf("COMPLETE", "ERROR", "NOT_RUN", "RUNNING")
        )
    }
}
