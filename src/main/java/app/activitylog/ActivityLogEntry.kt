/*
 * Holds one row of the activity log: who acted, what they did, when it happened and which icon to
 * show.
 */
package app.activitylog

import java.util.Date

data class ActivityLogEntry(
    val id: String,
    val actorUserName: String?,
    val actorUserEmail: String?,
    val actionMsg: String,
    val eventTimestamp: Date,
    val iconType: String?
)
