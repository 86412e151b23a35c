package util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private fun pattern(abbreviated: Boolean) = if (abbreviated) "MMM d, yyyy" else "MMMM d, yyyy"

private fun timeOf(date: Date): String = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)

/** The date alone: "Mar 4, 2024", or "March 4, 2024" when not [abbreviated]. */
fun Date.formatDate(abbreviated: Boolean = true): String =
    SimpleDateFormat(pattern(abbreviated), Locale.getDefault()).format(this)

/** The time for a date of today, otherwise the date. */
fun Date.formatDateOrTime(abbreviated: Boolean = true): String =
    if (DateUtils.isToday(time)) timeOf(this) else formatDate(abbreviated)

/**
 * The date and the time: "Today" and "Yesterday" stand for those dates when [useRelativeDates]
 * is set, e.g. "Today at 3:15 PM" or "Mar 4, 2024 at 3:15 PM".
 */
fun Date.formatDateAndTime(abbreviated: Boolean = true, useRelativeDates: Boolean = true): String {
    val day = when {
        useRelativeDates && DateUtils.isToday(time) -> "Today"
        useRelativeDates && DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS) -> "Yesterday"
        else -> formatDate(abbreviated)
    }
    return "$day at ${timeOf(this)}"
}
