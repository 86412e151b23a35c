/*
 * Holds one stat's type and message plus metadata. The timestamp is local time set at
 * construction, and the database id stays -1 until the stat is read back from storage. The user
 * guid and app version are filled in when the stat is submitted. toMap gives the upload form,
 * which leaves out the database id.
 */
package app.di.providers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Base class for logging stats/events/app analytics
 **/
abstract class StatEntry {
    abstract val type: String
    abstract val msg: Map<String, Any>
    var timestamp: String
    var databaseId = -1
    var userGuid = ""
    var appVersion = ""

    //Init
    init {
        val calendar = Calendar.getInstance()
        // The shared formatter is cloned because SimpleDateFormat is not thread-safe and its time
        // zone is changed here.
        val sdf = sdf.clone() as SimpleDateFormat
        sdf.timeZone = calendar.timeZone
        timestamp = sdf.format(calendar.time)
    }

    /**
     * Map our data structure
     *
     * @return map representation of stat
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "user_guid" to userGuid,
            "app_version" to appVersion,
            "type" to type,
            "timestamp" to timestamp,
            "msg" to msg
        )
    }

    override fun toString(): String {
        val msg = msg.entries.joinToString(", ") { "${it.key}: ${it.value}" }
        return "$type { $msg}"
    }

    companion object {
        private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
    }
}
