package app.ui.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Turns dates into the text the app stores and shows. [formatIsoDate] writes ISO-8601 in UTC, which
 * [DateParser.parse] reads back; the other members give display text in the device zone ([format]:
 * the app's short date, "01/05/2024", which DateParser reads back as well).
 * Arguments may be a Date, a Calendar, epoch millis or a date string; null or unreadable values
 * give "".
 */
object DateFormatter {

  private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

  private fun pattern(pattern: String, utc: Boolean = false) = SimpleDateFormat(pattern, Locale.US).apply {
    timeZone = if (utc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
  }

  private fun formatWith(value: Any?, pattern: String, utc: Boolean = false): String =
    DateParser.parse(value)?.let { pattern(pattern, utc).format(it) } ?: ""

  @JvmStatic
  fun now(): Date = Date()

  /**
   * The current time as ISO-8601 text when [format] is 5 (the stored form), else as a Date.
   */
  @JvmStatic
  fun createDate(format: Int = 0): Any = if (format == 5) formatIsoDate(now()) else now()

  /** "01/05/2024" */
  @JvmStatic
  fun format(value: Any?): String = formatWith(value, "MM/dd/yyyy")

  @JvmStatic
  fun formatIsoDate(value: Any?): String = formatWith(value, ISO_PATTERN, utc = true)

  /** "Jan 5, 2024" */
  @JvmStatic
  fun formatDate(value: Any?): String = formatWith(value, "MMM d, yyyy")

  @JvmStatic
  fun formatDisplayDate(value: Any?): String = formatDate(value)

  @JvmStatic
  fun toDisplayString(value: Any?): String = formatDate(value)

  /** "Jan 5, 2024 3:04 PM" */
  @JvmStatic
  fun formatDateTime(value: Any?): String = formatWith(value, "MMM d, yyyy h:mm a")

  @JvmStatic
  fun formatTimestamp(value: Any?): String = formatDateTime(value)

  /** "Jan 5 at 3:04 PM" */
  @JvmStatic
  fun formatShortDate(value: Any?): String = formatWith(value, "MMM d 'at' h:mm a")

  /** "January 2024" */
  @JvmStatic
  fun formatMonth(value: Any?): String = formatWith(value, "MMMM yyyy")

  /** "01-05-2024", as typed into date fields */
  @JvmStatic
  fun toInputFormat(value: Any?): String = formatWith(value, "MM-dd-yyyy")

  @JvmStatic
  fun toDisplayFormat(value: Any?): String = formatDate(value)
}
