package lending

import h7.s_2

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
         * Matching is case-sensitive and exact. "UNKNOWN" returns UNKNOWN, while an unmatched
         * string such as "du" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusSystem {
            for (v in AusSystem.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = s_2(
            "AusSystem", listOf("ALL", "DU", "LP", "MANUAL_UNDERWRITING", "OTHER", "UNKNOWN")
        )
    }
}
