/*
 * Maps mortgage-insurance strings to constants, returning UNKNOWN__ whenever the input equals no
 * constant's rawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class MortgageInsuranceType(val rawValue: String) {
  ALL("ALL"),
  BORROWER_PAID("BORROWER_PAID"),
  LENDER_PAID("LENDER_PAID"),
  UNKNOWN("UNKNOWN"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("MortgageInsuranceType", listOf("ALL", "BORROWER_PAID", "LENDER_PAID",
        "UNKNOWN"))

    /**
     * UNKNOWN and UNKNOWN__ differ: the string "UNKNOWN" maps to UNKNOWN, while an unmatched
     * string such as "NONE" maps to UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): MortgageInsuranceType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
