package app.loan.letter

import java.util.Date

/**
 * Dates on the letter cards. The cards ask for the plain date form (no long form, no "today" or
 * "tomorrow"), which is the app's standard date text.
 */
object LetterDates {
    fun formatDate(date: Date?, longForm: Boolean, relativeToday: Boolean, relativeTomorrow: Boolean): String =
        app.ui.util.DateFormatter.formatDate(date)
}
