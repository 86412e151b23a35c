package app.entries

import java.util.Date

/**
 * One entry of an entry list: its id, the label it was given and when it was made.
 */
data class Entry(
    val id: String,
    val label: String?,
    val date: Date,
)
