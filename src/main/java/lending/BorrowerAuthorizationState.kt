/*
 * Maps raw authorization-state strings to constants and defaults to UNKNOWN__ when none match.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class BorrowerAuthorizationState(val rawValue: String) {
    AUTHORIZED("AUTHORIZED"),
    /**
     * NONE is a real schema value, separate from the UNKNOWN__ fallback used for unrecognised
     * input.
     */
    NONE("NONE"),
    PENDING("PENDING"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): BorrowerAuthorizationState {
            for (v in BorrowerAuthorizationState.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        /**
         * Lists only the three schema values; UNKNOWN__ exists on the Kotlin side alone.
         */
        private val type = EnumType(
            "BorrowerAuthorizationStateEnum", listOf("AUTHORIZED", "NONE", "PENDING")
        )
    }
}
