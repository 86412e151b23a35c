/*
 * Maps contact-kind strings to APP_USER or PARTNER, returning UNKNOWN__ for anything else.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class SnContactType(val rawValue: String) {
  APP_USER("APP_USER"),
  PARTNER("PARTNER"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type = EnumType("SnContactType", listOf("APP_USER", "PARTNER"))

    /**
     * Case-sensitive equality against rawValue, so "Partner" returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): SnContactType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
