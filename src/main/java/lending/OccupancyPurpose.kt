package lending

import com.apollographql.apollo3.api.EnumType

enum class OccupancyPurpose(
  rawValue: String
) {
  INVESTMENT("INVESTMENT"),

  /**
   * Anticipate owner to occupy the Subject Property.
   */
  PRIMARY_RESIDENCE("PRIMARY_RESIDENCE"),

  /**
   * Vacation Home Second Home.
   */
  SECONDARY_VACATION("SECONDARY_VACATION"),

  /**
   * UNKNOWN is a real listed value, distinct from the UNKNOWN__ fallback.
   */
  UNKNOWN("UNKNOWN"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    private val type: EnumType = EnumType(
      "OccupancyPurpose", listOf(
        "INVESTMENT",
        "PRIMARY_RESIDENCE",
        "SECONDARY_VACATION",
        "UNKNOWN"
      )
    )

    /**
     * Exact, case-sensitive match; any unmatched string yields UNKNOWN__ rather than throwing as
     * valueOf would.
     */
    fun safeValueOf(rawValue: String): OccupancyPurpose = values().firstOrNull {
      it -> it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
