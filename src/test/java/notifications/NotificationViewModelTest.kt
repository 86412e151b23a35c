package notifications

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 66: the notification preferences' view model reads the server's settings and saves a change for the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class NotificationViewModelTest {

    @Test
    fun loadsTheSettingsAndSavesAChange() {
        val setting = JSONObject("""{"slug":"milestone","title":"Milestones","has_email":true,"email_enabled":true,
            "email_editable":true,"has_push":true,"push_enabled":false,"push_editable":true,"has_sms":false,"sms_enabled":false,"sms_editable":false}""")
        val data = JSONObject().put("graphql", JSONObject()
            .put("notificationSettings", JSONObject().put("data", JSONObject().put("get_notifications", JSONArray().put(setting))))
            .put("updateNotificationSetting", JSONObject("""{"data":{"update_notification_setting":{"success":true,"msg":null}}}""")))
        val backend = Phone.backend(data)
        try {
            val model = NotificationViewModel(Phone.signIn(*Phone.loanOfficer))
            model.loadNotifications()
            assertTrue(Phone.idleUntil { model.notifications.value != null })
            assertEquals(listOf("Milestones"), model.notifications.value!!.map { it.title })

            model.saveNotification("milestone_push", true)
            assertTrue(Phone.idleUntil { model.saveResult.value != null })
            assertEquals(true, model.saveResult.value)
            assertTrue(backend.received.contains("GRAPHQL updateNotificationSetting"))
        } finally {
            backend.shutdown()
        }
    }
}
