/*
 * Converts raw property-type strings to constants; safeValueOf and fromRawValue both run one
 * exact-match scan and fall back to UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class PricingSupremePropertyType(val rawValue: String) {
    ATTACHED("ATTACHED"),
    CONDOMINIUM("CONDOMINIUM"),
    COOPERATIVE("COOPERATIVE"),
    DETACHED("DETACHED"),
    DETACHED_CONDO("DETACHED_CONDO"),
    HIGH_RISE_CONDOMINIUM("HIGH_RISE_CONDOMINIUM"),
    MANUFACTURED_HOUSING("MANUFACTURED_HOUSING"),
    PUD("PUD"),
    /**
     * UNKNOWN is a schema value and is matched like any other entry; it is not the fallback.
     */
    UNKNOWN("UNKNOWN"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Gives the same result as fromRawValue. Unlike the built-in valueOf it never throws, so
         * safeValueOf("TOWNHOUSE") returns UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): PricingSupremePropertyType = fromRawValue(rawValue)

        fun fromRawValue(rawValue: String): PricingSupremePropertyType {
            // The scan is linear over ten entries; DETACHED and DETACHED_CONDO are compared as
            // whole strings, so neither matches the other.
            for (v in PricingSupremePropertyType.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "PricingSupremePropertyType",
            listOf(
                "ATTACHED", "CONDOMINIUM", "COOPERATIVE", "DETACHED", "DETACHED_CONDO",
                "HIGH_RISE_CONDOMINIUM", "MANUFACTURED_HOUSING", "PUD", "UNKNOWN"
            )
        )
    }
}
