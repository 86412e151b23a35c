/*
 * Maps risk-assessment result strings to constants, giving UNKNOWN__ for any string that matches
 * none of them.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class RiskAssessmentEnum(val rawValue: String) {
  APPROVED("APPROVED"),
  CAUTION("CAUTION"),
  REFER("REFER"),
  REJECTED("REJECTED"),
  /**
   * A real constant distinct from the fallback: the string "RISK_ASSESSMENT_UNKNOWN" maps here,
   * never to UNKNOWN__.
   */
  RISK_ASSESSMENT_UNKNOWN("RISK_ASSESSMENT_UNKNOWN"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("RiskAssessmentEnum", listOf("APPROVED", "CAUTION", "REFER", "REJECTED",
        "RISK_ASSESSMENT_UNKNOWN"))

    /**
     * Checks constants in declaration order and returns the first exact match; rawValues are
     * unique, so at most one can match.
     */
    fun fromRawValue(rawValue: String): RiskAssessmentEnum = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
