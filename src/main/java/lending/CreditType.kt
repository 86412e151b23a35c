/*
 * Decodes the HARD or SOFT credit type from its wire string. fromRawValue compares
 * case-sensitively, so "hard" or any unlisted string becomes UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class CreditType(val rawValue: String) {
    HARD("HARD"),
    SOFT("SOFT"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        private val type = EnumType("CreditTypeEnum", listOf("HARD", "SOFT"))

        fun fromRawValue(rawValue: String): CreditType {
            for (__value in values()) {
                if (__value.rawValue == rawValue) return __value
            }
            return CreditType.UNKNOWN__
        }
    }
}
