/*
 * Converts consent-channel strings into constants, with UNKNOWN__ as the result for unrecognised
 * input, reachable through either fromRawValue or safeValueOf.
 */
package lending

import com.apollographql.apollo3.api.EnumType

enum class ConsentTypeEnum(val rawValue: String) {
  FACE_TO_FACE("FACE_TO_FACE"),
  MAIL("MAIL"),
  PHONE("PHONE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
      /**
       * Unlike the built-in valueOf, which throws IllegalArgumentException on an unknown name,
       * this delegates to fromRawValue and returns UNKNOWN__, e.g. for "EMAIL".
       */
      fun safeValueOf(rawValue: String): ConsentTypeEnum = fromRawValue(rawValue)

    private val type =
        EnumType("ConsentTypeEnum", listOf("FACE_TO_FACE", "MAIL", "PHONE"))

    fun fromRawValue(rawValue: String): ConsentTypeEnum = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
