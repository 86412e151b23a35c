package lending

import h7.s_2

enum class ConsentTypeEnum(val rawValue: String) {
  FACE_TO_FACE("FACE_TO_FACE"),
  MAIL("MAIL"),
  PHONE("PHONE"),
  UNKNOWN__("UNKNOWN__");
  companion object {
    private val type =
        s_2("ConsentTypeEnum", listOf("FACE_TO_FACE", "MAIL", "PHONE"))

    fun fromRawValue(rawValue: String): ConsentTypeEnum = values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
