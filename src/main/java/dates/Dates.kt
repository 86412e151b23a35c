package dates

import java.util.Calendar
import java.util.Date

/** The current moment moved by [days] days (negative for the past), keeping the time of day. */
fun dateFromToday(days: Int): Date =
    Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time

/** The current moment. */
fun currentDate(): Date = Date()
