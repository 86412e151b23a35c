/*
 * Drives MessagesActivity against a local stub backend whose PushMessageRecords answer holds two
 * records. The inbox must show both titles, and tapping one must open an AlertDialog holding its
 * message and detail. The test then reads the backend's record of requests: the list query, and a
 * MarkPushMessageRecordsAsRead call whose ids variable names only the tapped record. The session
 * is seeded before the activity is built, and the backend is shut down in finally.
 */
package com.ralmetia.messages.controllers

import androidx.appcompat.app.AlertDialog
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.OwnPortEnvApplication
import start.Phone

/**
 * The inbox lists the server's messages; a tapped one shows its detail, kept encrypted and read back, and is
 * marked read on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class MessagesActivityTest {

    /**
     * Builds one record as JSON text with id, title, body and detail spliced in unescaped, so
     * these values must not contain quotes or backslashes.
     */
    private fun message(id: String, title: String, body: String, detail: String) = """{"__typename":"PushMessageRecord",
        "id":"$id","effective_title":"$title","message":"$body","action_type":"view_documents","detail":"$detail",
        "marked_as_read":null,"created_at":"2024-04-01T12:00:00Z","from_user":{"name":"Pat Lee","email":"pat@example.com"},
        "loanGuid":"L1","loanAppGuid":null,"contextTitle":"12 Elm St"}"""

    @Test
    fun theInboxListsTheMessagesAndATapShowsTheDetail() {
        // The answer is keyed by operation name under "graphql", matching the "GRAPHQL
        // PushMessageRecords" entry checked later in backend.received.
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject("""{"PushMessageRecords":{"data":{"user":{
            "push_message_record_service":{"__typename":"PushMessageRecordService","records":{
              "pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":"c1"},"nodes":[
              ${message("m1", "Docs needed", "Upload your W-2", "Two years of W-2s")},
              ${message("m2", "Rate locked", "Your rate is locked", "Locked at 6.1% until May 1")}]},
            "unread_count":2,"total_count":2,"subtitle":"2 new"}}}}}""")))
        try {
            Phone.online()
            // Stored before buildActivity, because setup() runs the activity's creation at once.
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "account_type" to "app_user"))
            val inbox = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()

            assertTrue(Phone.idleUntil { Phone.texts(inbox).containsAll(listOf("Docs needed", "Rate locked")) })
            assertTrue(Phone.texts(inbox).toString(), Phone.texts(inbox).containsAll(listOf("Docs needed", "Rate locked")))
            // Only the second record is tapped, so m2 is the one id expected in the read call.
            Phone.tap(inbox, "Rate locked")

            assertTrue(Phone.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.contains("Locked at 6.1%") == true })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val shown = dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString()
            assertTrue(shown, shown.contains("Your rate is locked") && shown.contains("Locked at 6.1% until May 1"))
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL PushMessageRecords"))
            val read = "GRAPHQL MarkPushMessageRecordsAsRead"
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains(read) })
            // bodies is indexed in step with received, so the read call's request body sits at the
            // same index as its entry.
            val ids = JSONObject(backend.bodies[backend.received.indexOf(read)]).getJSONObject("variables").getJSONArray("ids")
            // Exactly one id, the tapped record's, serialized as a JSON array.
            assertEquals("[\"m2\"]", ids.toString())
        } finally {
            backend.shutdown()
        }
    }
}
