/*
 * Turns a lock-status string into LOCKED or PENDING, or into UNKNOWN__ when the string matches
 * neither.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class ObLockedStatusEnum(val rawValue: String) {
  LOCKED("LOCKED"),
  PENDING("PENDING"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type = EnumType("ObLockedStatusEnum", listOf("LOCKED", "PENDING"))

    /**
     * Exact comparison means "locked" in lower case returns UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): ObLockedStatusEnum = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
