package app.graphql

import java.util.Date

/**
 * The response types of a user's recent activity that RecentActivityAdapter reads and writes: when
 * the activity last happened and the prospect or app user it belongs to.
 */
object GetRecentActivityQuery {

    data class RecentActivity(
        val id: String,
        val guid: String,
        val recentActivity: Date?,
        val prospect: Prospect?,
        val appUser: AppUser?
    )

    /** The prospect of the activity, by its guid. */
    data class Prospect(
        val guid: String
    )

    /** The app user of the activity, by its guid. */
    data class AppUser(
        val guid: String
    )
}
