/*
 * Maps raw property-status strings to constants and returns UNKNOWN__ when no rawValue equals the
 * input.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PropertyStatus(val rawValue: String) {
    PENDING_SALE("PENDING_SALE"),
    RETAIN("RETAIN"),
    SOLD("SOLD"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        fun fromRawValue(rawValue: String): PropertyStatus {
            for (v in PropertyStatus.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        /**
         * The schema calls this enum PropertyStatusEnum and lists three values; UNKNOWN__ is added
         * only on the Kotlin side.
         */
        private val type = EnumType(
            "PropertyStatusEnum", listOf("PENDING_SALE", "RETAIN", "SOLD")
        )
    }
}
