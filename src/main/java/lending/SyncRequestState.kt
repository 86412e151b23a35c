/*
 * Represents a sync request's state as ERROR, SYNCED or SYNCING, decoding raw strings through
 * safeValueOf.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class SyncRequestState(
  rawValue: String
) {
  ERROR("ERROR"),

  SYNCED("SYNCED"),

  SYNCING("SYNCING"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    private val type: EnumType = EnumType("SyncRequestStateType", listOf(
  "ERROR",
  "SYNCED",
  "SYNCING"
))

    /**
     * Scans values() in declaration order; "DONE" matches nothing and returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SyncRequestState = values().firstOrNull {
      it -> it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
