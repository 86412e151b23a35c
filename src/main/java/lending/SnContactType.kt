package lending

import h7.s_2

enum class SnContactType(val rawValue: String) {
  APP_USER("APP_USER"),
  PARTNER("PARTNER"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type = s_2("SnContactType", listOf("APP_USER", "PARTNER"))

    /**
     * Unmatched input, such as lowercase "partner", returns UNKNOWN__ rather than throwing.
     */
    fun fromRawValue(rawValue: String): SnContactType = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
