/*
 * Maps raw system strings to constants and returns UNKNOWN__ for anything unmatched; the private
 * type lists the six schema values under the name AusSystem.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AusSystem(val rawValue: String) {
    ALL("ALL"),
    DU("DU"),
    LP("LP"),
    MANUAL_UNDERWRITING("MANUAL_UNDERWRITING"),
    OTHER("OTHER"),
    UNKNOWN("UNKNOWN"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN is an ordinary schema value that the loop finds, while UNKNOWN__ is the
         * fallback: "UNKNOWN" gives UNKNOWN, but "unknown" gives UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusSystem {
            for (v in AusSystem.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "AusSystem", listOf("ALL", "DU", "LP", "MANUAL_UNDERWRITING", "OTHER", "UNKNOWN")
        )
    }
}
