/*
 * Feeds a view_du_findings push straight into a created FirebaseMessagingService and inspects the
 * posted notification through the NotificationManager shadow. The session comes from Phone.signIn,
 * and an empty canned backend runs around the test and is shut down in finally. The notification's
 * title extra and the component and extra of its content intent are the checked outputs.
 */
package com.ralmetia.core.services

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.underwriting.views.AUSActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** A push received by the messaging service is shown as a notification whose tap opens the screen the push names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class FirebaseMessagingServiceTest {

    @Test
    fun aDuFindingsPushShowsANotificationThatOpensTheFindings() {
        val backend = Phone.backend(JSONObject())
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "active" to true, "user_has_myloan" to true)
            val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            val push = Bundle().apply {
                putString("title", "Findings ready"); putString("msg", "DU findings are in")
                // detail carries the loan guid, which the test expects back as the LOAN_GUID extra
                // of the intent that the notification opens.
                putString("cmd", "view_du_findings"); putString("detail", "loan-9")
            }
            service.onMessageReceived(RemoteMessage(push))

            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // Posting may finish after onMessageReceived returns, so the test idles until a
            // non-group-summary notification exists.
            assertTrue(Phone.idleUntil { notifications.allNotifications.any { !it.isGroupSummary } })
            val shown = notifications.allNotifications.first { !it.isGroupSummary }
            // "android.title" is the key of Notification.EXTRA_TITLE, so this checks that the
            // push's title field became the notification's title.
            assertEquals("Findings ready", shown.extras.getString("android.title"))
            // Reads the Intent inside the content PendingIntent without sending it.
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals(AUSActivity::class.java.name, opens.component!!.className)
            assertEquals("loan-9", opens.getStringExtra("LOAN_GUID"))
        } finally {
            backend.shutdown()
        }
    }
}
