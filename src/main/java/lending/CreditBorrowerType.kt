/*
 * Maps borrower-role strings to constants, with safeValueOf falling back to UNKNOWN__ for any
 * string no constant carries.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class CreditBorrowerType(
  rawValue: String
) {
  /**
   * Borrower
   */
  BORROWER("BORROWER"),

  /**
   * Co-Borrower
   */
  CO_BORROWER("CO_BORROWER"),

  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  val rawValue: String

  init {
    this.rawValue = rawValue
  }

  companion object {
    private val type: EnumType = EnumType("CreditBorrowerTypeEnum", listOf(
  "BORROWER",
  "CO_BORROWER"
))

    /**
     * The match is exact and case-sensitive, so "co_borrower" yields UNKNOWN__, not CO_BORROWER.
     */
    fun safeValueOf(rawValue: String): CreditBorrowerType = values().firstOrNull {
      it -> it.rawValue == rawValue
    } ?: UNKNOWN__
  }
}
