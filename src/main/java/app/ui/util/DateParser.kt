package app.ui.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads the date strings the services send: ISO-8601 timestamps (with or without fraction and
 * zone), plain "yyyy-MM-dd" dates, "MM-dd-yyyy" and "MM/dd/yyyy" form input and RFC-822 feed dates. Blank or
 * unreadable text gives null.
 */
object DateParser {

  private val patterns = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
    "yyyy-MM-dd'T'HH:mm:ssXXX",
    "yyyy-MM-dd'T'HH:mm:ss.SSS",
    "yyyy-MM-dd'T'HH:mm:ss",
    "yyyy-MM-dd HH:mm:ss",
    "MM-dd-yyyy",
    "yyyy-MM-dd",
    "MM/dd/yyyy",
    "EEE, dd MMM yyyy HH:mm:ss Z",
    "EEE, dd MMM yyyy HH:mm:ss zzz"
  )

  private fun formatFor(pattern: String): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US).apply {
    isLenient = false
    // Timestamps without a zone are UTC; calendar dates are read in the device zone.
    if (pattern.contains('H') && !pattern.contains('X') && !pattern.contains('Z') && !pattern.contains('z')) {
      timeZone = TimeZone.getTimeZone("UTC")
    }
  }

  @JvmStatic
  fun parse(text: CharSequence?): Date? {
    val value = text?.toString()?.trim()
    if (value.isNullOrEmpty() || value.equals("null", ignoreCase = true)) return null
    // A trailing "Z" is the UTC zone, which XXX reads.
    for (pattern in patterns) {
      try {
        return formatFor(pattern).parse(value) ?: continue
      } catch (e: ParseException) {
        // try the next pattern
      }
    }
    return value.toLongOrNull()?.let { Date(it) }
  }

  @JvmStatic
  fun parse(value: Any?): Date? = when (value) {
    null -> null
    is Date -> value
    is Calendar -> value.time
    is Number -> Date(value.toLong())
    else -> parse(value.toString())
  }

  /**
   * Reads only ISO-8601 text.
   */
  @JvmStatic
  fun parseIsoDate(text: String?): Date? =
    if (text != null && text.length >= 10 && text[4] == '-' && text[7] == '-') parse(text) else null

  /**
   * The date of [value] as shown in lists, "Jan 5, 2024"; "" when it can't be read.
   */
  @JvmStatic
  fun format(value: Any?): String = parse(value)?.let { DateFormatter.formatDate(it) } ?: ""

  @JvmStatic
  fun formatDate(value: Any?): String = format(value)

  /**
   * Date and time, "Jan 5, 2024 3:04 PM"; "" when it can't be read.
   */
  @JvmStatic
  fun formatTimestamp(value: Any?): String = parse(value)?.let { DateFormatter.formatDateTime(it) } ?: ""
}
