/*
 * Maps GraphQL product filter strings to constants through two entry points, safeValueOf and
 * fromRawValue, which give identical results.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class EligibleProductFilter(private val rawValue: String) {
    ALL("ALL"),
    ELIGIBLE_ONLY("ELIGIBLE_ONLY"),
    INELIGIBLE_ONLY("INELIGIBLE_ONLY"),
    UNKNOWN__("UNKNOWN__");

    fun getRawValue() = rawValue

    companion object {
        /**
         * Delegates straight to fromRawValue, so unlike the built-in valueOf it never throws.
         */
        fun safeValueOf(rawValue: String): EligibleProductFilter = fromRawValue(rawValue)

        private val type = EnumType("EligibleProductFilter", listOf("ALL", "ELIGIBLE_ONLY", "INELIGIBLE_ONLY"))

        fun fromRawValue(rawValue: String): EligibleProductFilter = values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
