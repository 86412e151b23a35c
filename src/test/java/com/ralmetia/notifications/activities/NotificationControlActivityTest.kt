/*
 * Drives NotificationControlActivity against a stub backend that lists two notification settings
 * and queues two updateNotificationSetting answers: first success, then refusal. The test waits
 * for both titles and checks that the screen title is the first text. It then turns on the first
 * visible switch that is off, and reads the sent slug and value from the recorded request. Finally
 * it turns a checked switch off and expects the error toast. Sign-in comes before the activity is
 * built, and the backend is shut down in finally.
 */
package com.ralmetia.notifications.activities

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/**
 * The notification preferences, under their title, list the server's settings, and a switch the user turns saves that
 * setting; a save the server refuses shows an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class NotificationControlActivityTest {

    /**
     * Walks the view tree depth-first and collects every CompoundButton in layout order; any other
     * leaf adds nothing.
     */
    private fun switches(view: View): List<CompoundButton> = when (view) {
        is CompoundButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { switches(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theSettingsListAndATurnedSwitchIsSaved() {
        // The server takes the first save and refuses the next.
        val graphql = Phone.answers("updateNotificationSetting", JSONObject("""{"data":{"update_notification_setting":{"success":true,"msg":null}}}"""),
            JSONObject("""{"data":{"update_notification_setting":{"success":false,"msg":"Not allowed"}}}""")).put("notificationSettings", JSONObject("""{"data":{"get_notifications":[
            {"slug":"milestone","title":"Milestones","has_email":true,"email_enabled":true,"email_editable":true,"has_push":true,"push_enabled":false,"push_editable":true,"has_sms":false,"sms_enabled":false,"sms_editable":false},
            {"slug":"documents","title":"Documents","has_email":true,"email_enabled":false,"email_editable":true,"has_push":false,"push_enabled":false,"push_editable":false,"has_sms":false,"sms_enabled":false,"sms_editable":false}]}}"""))
        // The queued update answers and the settings list share the one "graphql" map of a single
        // backend.
        val backend = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val screen = Robolectric.buildActivity(NotificationControlActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Milestones", "Documents")) })
            val shown = Phone.texts(screen)
            assertEquals(screen.getString(app.R.string.nc_title), shown.first())
            assertTrue(shown.toString(), shown.containsAll(listOf("Milestones", "Documents")))

            // The switch is picked by state, not by id: the first shown switch that is off. The
            // assertions below require it to be the documents email setting.
            switches(screen.window.decorView).first { it.isShown && !it.isChecked }.performClick()
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("GRAPHQL updateNotificationSetting") })
            val saved = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL updateNotificationSetting")]).getJSONObject("variables")
            // The slug sent joins the setting's slug and its channel, here documents and email.
            assertEquals("documents_email", saved.getString("slug"))
            assertTrue(saved.getBoolean("settingValue"))
            // Waits until the view model records the first save as a success, so the first queued
            // answer is used up before the second click.
            assertTrue(Phone.idleUntil { androidx.lifecycle.ViewModelProvider(screen)[notifications.NotificationViewModel::class.java].saveResult.value == true })

            // A save the server refuses shows its error.
            switches(screen.window.decorView).first { it.isShown && it.isChecked }.performClick()
            // The second save receives the queued refusal, and the toast must show the
            // nc_errorDescription string rather than the server's msg.
            assertTrue(Phone.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == screen.getString(app.R.string.nc_errorDescription) })
        } finally {
            backend.shutdown()
        }
    }
}
