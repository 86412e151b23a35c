/*
 * Maps setting-owner level strings to constants, with UNKNOWN__ for unmatched input.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class SettingOwnerType(val rawValue: String) {
  BRANCH("BRANCH"),
  COMPANY("COMPANY"),
  PARTNER("PARTNER"),
  REGION("REGION"),
  SERVICER_PROFILE("SERVICER_PROFILE"),
  TEAM_MEMBER("TEAM_MEMBER"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("SettingOwnerType", listOf("BRANCH", "COMPANY", "PARTNER", "REGION",
        "SERVICER_PROFILE", "TEAM_MEMBER"))

    /**
     * A linear scan over values() with exact string equality; "SERVICER_PROFILE" maps here to
     * SettingOwnerType, a type separate from SnContactOwnerType's constant of the same name.
     */
    fun fromRawValue(rawValue: String): SettingOwnerType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
