package app.ui.util

import java.util.Date

// Receiver forms of DateParser and DateFormatter.

fun currentDate(): Date = DateFormatter.now()

fun CharSequence?.parse(): Date? = DateParser.parse(this)

fun CharSequence?.toDate(): Date? = DateParser.parse(this)

/**
 * Display text, "Jan 5, 2024"; "" for null.
 */
fun Date?.format(): String = DateFormatter.formatDate(this)

fun Any?.formatDate(): String = DateFormatter.formatDate(this)

/**
 * The stored ISO-8601 form that DateParser reads back.
 */
fun Date?.formatted(): String = DateFormatter.formatIsoDate(this)

fun Any?.toDateString(): String = DateFormatter.formatIsoDate(this)

val Date.isToday: Boolean get() = android.text.format.DateUtils.isToday(time)

val Date.isYesterday: Boolean get() = android.text.format.DateUtils.isToday(time + android.text.format.DateUtils.DAY_IN_MILLIS)

/**
 * Month, day and year as shown in lists, "Jan 5, 2024".
 */
val Date.shortMedium: String get() = DateFormatter.formatDate(this)
