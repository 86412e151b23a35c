/*
 * Maps contact-owner strings to constants; only "SERVICER_PROFILE" gives a named constant, and
 * everything else gives UNKNOWN__.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class SnContactOwnerType(val rawValue: String) {
  SERVICER_PROFILE("SERVICER_PROFILE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type = EnumType("SnContactOwnerType", listOf("SERVICER_PROFILE"))

    /**
     * Any string other than "SERVICER_PROFILE", such as "BRANCH", returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): SnContactOwnerType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
