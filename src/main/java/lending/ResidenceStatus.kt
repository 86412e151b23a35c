/*
 * Maps raw residence-status strings to constants; fromRawValue scans all entries in order and
 * returns UNKNOWN__ when none equals the input exactly.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class ResidenceStatus(val rawValue: String) {
    FOREIGN_NATIONAL("FOREIGN_NATIONAL"),
    NON_PERMANENT_RESIDENT_ALIEN("NON_PERMANENT_RESIDENT_ALIEN"),
    PERMANENT_RESIDENT_ALIEN("PERMANENT_RESIDENT_ALIEN"),
    /**
     * UNKNOWN is one of the five schema values and is returned for the input "UNKNOWN"; only
     * unmatched strings reach UNKNOWN__.
     */
    UNKNOWN("UNKNOWN"),
    US_CITIZEN("US_CITIZEN"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): ResidenceStatus {
            for (v in ResidenceStatus.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        /**
         * The schema name is ResidenceStatusType, and the list matches the entries above except
         * UNKNOWN__.
         */
        private val type = EnumType(
            "ResidenceStatusType",
            listOf(
                "FOREIGN_NATIONAL", "NON_PERMANENT_RESIDENT_ALIEN", "PERMANENT_RESIDENT_ALIEN",
                "UNKNOWN", "US_CITIZEN"
            )
        )
    }
}
