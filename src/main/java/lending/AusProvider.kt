/*
 * Maps wire strings to provider constants: fromRawValue scans every entry and falls back to
 * UNKNOWN__, and the private type records the schema name ProviderEnum with its two values.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class AusProvider(val rawValue: String) {
    DU("DU"),
    LPA("LPA"),
    /**
     * Returned by [fromRawValue] for raw values that match no other entry.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "du" or an empty string yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): AusProvider {
            for (v in AusProvider.values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            return UNKNOWN__
        }

        private val type = EnumType(
            "ProviderEnum", listOf("DU", "LPA")
        )
    }
}
