/*
 * Holds the ascending and descending sort directions and turns a raw string into one, never
 * throwing on unrecognized input.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class OrderDirection(
  rawValue: String
) {
  /**
   * Ascending order.
   */
  ASC("ASC"),

  /**
   * Descending order.
   */
  DESC("DESC"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    /**
     * The schema list names only ASC and DESC; UNKNOWN__ is local to this enum.
     */
    private val type: EnumType = EnumType("OrderDirectionEnum", listOf("ASC",
        "DESC"))

    fun safeValueOf(rawValue: String): OrderDirection = values().firstOrNull {
      it -> it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
