package activityfeed

import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/** Job 52: the activity feed's settings page shows the server's settings by group, and a change is saved to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class ActivityFeedViewModelTest {

    @Test
    fun loadsTheSettingsByGroupAndSavesAChange() {
        val settings = JSONObject("""{"data":{"servicer_profile":{"activity_feed_settings":[
            {"group":{"key":"docs","name":"Documents"},"enum_options":null,"event_id":"ev-1","value":"true","icon":null,
             "enum_value":null,"setting_name":"doc_uploaded","setting_name_pretty":"Document uploaded"}]}}}""")
        val graphql = JSONObject().put("activityFeedSettings", settings)
            .put("activityFeedUpdateSetting", JSONObject("""{"data":{"update_activity_feed_setting":null}}"""))
        val backend = Backend(JSONObject().put("graphql", graphql)).start()
        try {
            val model = ActivityFeedViewModel(Phone.signIn(*Phone.loanOfficer))
            model.loadBookmarkedTasks()
            assertTrue(Phone.idleUntil { model.getBookmarkedLive().value != null })

            val groups = model.getBookmarkedLive().value!!
            assertEquals(listOf("Documents"), groups.keys.toList())
            val setting = groups.getValue("Documents").single()
            assertEquals("Document uploaded", setting.label)

            model.updateSetting(setting.copy(value = "false"))
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL activityFeedUpdateSetting") })
        } finally {
            backend.shutdown()
        }
    }
}
