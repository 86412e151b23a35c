/*
 * Maps contact-vendor strings to constants; fromRawValue scans every constant and returns
 * UNKNOWN__ when no rawValue equals the input.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class CRMContactVendor(val rawValue: String) {
  MOCK_VENDOR("MOCK_VENDOR"),
  NONE("NONE"),
  SUREFIRE("SUREFIRE"),
  TOTAL_EXPERT("TOTAL_EXPERT"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        EnumType("CRMContactVendor", listOf("MOCK_VENDOR", "NONE", "SUREFIRE", "TOTAL_EXPERT"))

    /**
     * NONE is an ordinary constant, not the fallback: "NONE" yields NONE, while an empty or
     * unlisted string yields UNKNOWN__.
     */
    fun fromRawValue(rawValue: String): CRMContactVendor = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
