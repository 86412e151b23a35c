/*
 * Maps raw lock-period strings to constants by exact match and returns UNKNOWN__ when nothing
 * fits.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class LockPeriod(val rawValue: String) {
    /**
     * Entries are ordered as sorted strings, not by their numbers, so LOCK120 has ordinal 0 and
     * LOCK15 has ordinal 1; comparing constants or sorting by ordinal does not follow the numeric
     * value.
     */
    LOCK120("LOCK120"),
    LOCK15("LOCK15"),
    LOCK150("LOCK150"),
    LOCK180("LOCK180"),
    LOCK210("LOCK210"),
    LOCK240("LOCK240"),
    LOCK270("LOCK270"),
    LOCK30("LOCK30"),
    LOCK300("LOCK300"),
    LOCK330("LOCK330"),
    LOCK360("LOCK360"),
    LOCK45("LOCK45"),
    LOCK60("LOCK60"),
    LOCK90("LOCK90"),
    UNKNOWN("UNKNOWN"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * "LOCK30" returns LOCK30, while "LOCK 30" or "lock30" returns UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): LockPeriod {
            for (v in LockPeriod.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "LockPeriod",
            listOf(
                "LOCK120", "LOCK15", "LOCK150", "LOCK180", "LOCK210", "LOCK240", "LOCK270", "LOCK30",
                "LOCK300", "LOCK330", "LOCK360", "LOCK45", "LOCK60", "LOCK90", "UNKNOWN"
            )
        )
    }
}
