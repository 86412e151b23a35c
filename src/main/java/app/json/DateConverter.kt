/*
 * Converts between Date and epoch milliseconds, passing null through in both directions.
 */
package app.json

import java.util.Date

abstract class DateConverter {

    companion object {

        @JvmStatic
        fun toMillis(date: Date?) = date?.time

        @JvmStatic
        fun toDate(l: Long?) = l?.let { Date(it) }
    }
}
