/*
 * Holds a note's text and its last update time, and prints both under a prefixed type name.
 */
package app.borrower.model

import java.util.Date

data class Note(
    val note: String,
    val updatedDate: Date
) {
    override fun toString(): String =
        "LO1003Note(note=$note, updatedDate=$updatedDate)"
}
