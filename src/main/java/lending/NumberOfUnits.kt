/*
 * Maps unit-count strings to constants, falling back to UNKNOWN__ for input that matches no
 * rawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class NumberOfUnits(val rawValue: String) {
  UNIT1("UNIT1"),
  UNIT2("UNIT2"),
  UNIT3("UNIT3"),
  UNIT4("UNIT4"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("NumberOfUnits", listOf("UNIT1", "UNIT2", "UNIT3", "UNIT4", "UNKNOWN"))

    /**
     * Matching is textual, not numeric: "2" or "UNIT5" gives UNKNOWN__, whereas "UNIT2" gives
     * UNIT2 and "UNKNOWN" gives UNKNOWN.
     */
    fun fromRawValue(rawValue: String): NumberOfUnits = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
