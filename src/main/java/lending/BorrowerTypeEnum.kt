/*
 * Turns a borrower-role string into an enum constant, with UNKNOWN__ returned for any string that
 * matches no constant's rawValue.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class BorrowerTypeEnum(val rawValue: String) {
  BORROWER("BORROWER"),
  CO_BORROWER("CO_BORROWER"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type = EnumType("BorrowerTypeEnum", listOf("BORROWER", "CO_BORROWER"))

    /**
     * The match is exact and case-sensitive, so "borrower" or "CO-BORROWER" falls through to
     * UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): BorrowerTypeEnum = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
