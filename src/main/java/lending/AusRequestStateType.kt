/*
 * Maps a raw request-state string to ERROR, FINISHED or RUNNING, and anything else to UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AusRequestStateType(val rawValue: String) {
    ERROR("ERROR"),
    FINISHED("FINISHED"),
    RUNNING("RUNNING"),

    /**
     * An unknown value.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun safeValueOf(rawValue: String): AusRequestStateType = fromRawValue(rawValue)

        private val type = EnumType("AusRequestStateType", listOf("ERROR", "FINISHED", "RUNNING"))

        /**
         * The first exact match in declaration order wins, and each rawValue equals its constant's
         * name, so "RUNNING" returns RUNNING.
         */
        fun fromRawValue(rawValue: String): AusRequestStateType {
            for (it in values()) {
                if (it.rawValue == rawValue) {
                    return it
                }
            }
            return UNKNOWN__
        }
    }
}
