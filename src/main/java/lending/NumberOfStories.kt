/*
 * Maps story-count category strings to constants, with UNKNOWN__ as the fallback for input
 * matching no constant.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class NumberOfStories(val rawValue: String) {
  FOUR_OR_LESS("FOUR_OR_LESS"),
  GREATER_THAN_FOUR("GREATER_THAN_FOUR"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("NumberOfStories", listOf("FOUR_OR_LESS", "GREATER_THAN_FOUR", "UNKNOWN"))

    /**
     * "UNKNOWN" resolves to the listed UNKNOWN constant; only strings matching nothing, such as
     * "FIVE", reach UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): NumberOfStories = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
