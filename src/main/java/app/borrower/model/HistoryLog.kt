/*
 * Holds one history entry with an id, an optional label and a creation time, and prints them under
 * a prefixed type name.
 */
package app.borrower.model

import java.util.Date

data class HistoryLog(
    val id: String,
    val label: String?,
    val createdAt: Date
) {
    override fun toString(): String =
        "LO1003HistoryLog(id=$id, label=$label, createdAt=$createdAt)"
}
