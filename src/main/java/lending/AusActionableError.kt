/*
 * Maps a raw string to INVALID_DATA, and any other input to the UNKNOWN__ fallback.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AusActionableError(val rawValue: String) {
    INVALID_DATA("INVALID_DATA"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AusActionableError = fromRawValue(rawValue)

        private val type = EnumType("AusActionableErrorEnum", listOf("INVALID_DATA"))

        /**
         * values() also contains UNKNOWN__, so the string "UNKNOWN__" itself matches that constant
         * directly rather than through the fallback.
         */
        fun fromRawValue(rawValue: String): AusActionableError {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
