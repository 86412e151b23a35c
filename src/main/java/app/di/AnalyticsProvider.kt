/*
 * Returns the Firebase Analytics instance for the application after tagging it with a group_id
 * user property taken from the application config.
 */
package app.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication

class AnalyticsProvider {
    fun provideAnalytics(
        application: GlobalApplication
    ): FirebaseAnalytics {
        val analytics = FirebaseAnalytics.getInstance(application)

        // A blank id, including one of only whitespace, is reported as generic.
        if (application.config.groupId.isBlank()) {
            analytics.setUserProperty(
                "group_id",
                "generic"
            )
        } else {
            analytics.setUserProperty(
                "group_id",
                application.config.groupId
            )
        }

        return analytics
    }
}
