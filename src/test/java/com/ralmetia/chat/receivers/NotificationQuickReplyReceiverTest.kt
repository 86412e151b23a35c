/*
 * Drives the legacy chat's notification reply end to end against a local backend. A push with cmd
 * chat_message_action posts a chat notification. The test fills that notification's only action
 * intent with a typed reply and hands it to NotificationQuickReplyReceiver. It then checks that
 * the notification is gone and that CreateChannelMessage reached the backend with the channel guid
 * and the text. Last, it checks that the chat database holds the reply as delivered. The backend
 * answers getChannel with no messages and answers the created message with guid m10.
 */
package com.ralmetia.chat.receivers

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.RemoteInput
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.core.services.FirebaseMessagingService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The legacy chat: a reply typed into a chat message's notification is sent to the channel on the server, the
 * notification is cleared and the reply is kept as delivered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class NotificationQuickReplyReceiverTest {

    @Test
    fun aReplyFromTheNotificationIsSentAndTheNotificationCleared() {
        // The officer (isMe true) and Ann are both listed, and Ann is the sender named by
        // from_user_guid in the push below.
        val users = """[{"name":"Lee","lastName":"Officer","fullName":"Lee Officer","guid":"lo-guid","profileImageUrl":null,"isMe":true,"email":null,"contactTypeFormatted":null},
            {"name":"Ann","lastName":"Client","fullName":"Ann Client","guid":"u-ann","profileImageUrl":null,"isMe":false,"email":null,"contactTypeFormatted":null}]"""
        val backend = Phone.backend(JSONObject("""{"graphql":{"getChannel":{"data":{"channel":{"id":"1","guid":"ch-1","displayName":"Ann Client",
            "previewText":"Is the appraisal in?","unread":true,"updatedAt":"2026-12-15T10:00:00Z","users":$users,
            "messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},"nodes":[]}}}},
            "CreateChannelMessage":{"data":{"createChannelMessage":{"channelMessage":{"__typename":"ChannelMessage","guid":"m10","message":"On my way",
              "createdAt":"2026-12-16T10:00:00Z","fromMe":true,"user":{"name":"Lee Officer"},"attachments":[],"isSystemMessage":false}}}},
            "createOrUpdateChannelRead":{"data":{"createOrUpdateChannelRead":{"channelRead":{"updatedAt":"2026-12-16T10:00:00Z"}}}}}}"""))
        // The finally block shuts the backend down even when an assertion or a wait fails.
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            // onMessageReceived is called directly with the data keys of a chat push;
            // chat_channel_guid ch-1 matches the channel the backend serves.
            Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
                putString("cmd", "chat_message_action"); putString("msg", "Is the appraisal in?")
                putString("chat_message_guid", "m9"); putString("chat_channel_guid", "ch-1"); putString("from_user_guid", "u-ann")
            }))
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // Group summaries are left out of the check, so the wait holds until the message's own
            // notification is posted.
            assertTrue(Phone.idleUntil { notifications.allNotifications.any { !it.isGroupSummary } })

            // The user types a reply into the notification's reply action; the system hands it to the action's receiver.
            val action = notifications.allNotifications.single { !it.isGroupSummary }.actions.single()
            // savedIntent is the intent wrapped in the action's PendingIntent, so it carries
            // whatever extras the notification put there.
            val reply = shadowOf(action.actionIntent).savedIntent
            // The receiver reads the typed text under the key reply.
            RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("reply").build()), reply,
                Bundle().apply { putCharSequence("reply", "On my way") })
            // The receiver is called directly, as the system would call it when the reply action
            // fires.
            NotificationQuickReplyReceiver().onReceive(app, reply)

            // backend.received is the failure message, so a timeout shows which requests did
            // arrive.
            assertTrue(backend.received.toString(), Phone.idleUntil { notifications.allNotifications.none { !it.isGroupSummary } &&
                backend.received.contains("GRAPHQL CreateChannelMessage") })
            // bodies is read at the index where the request name sits in received, so the two
            // lists are taken to be in step.
            val sent = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL CreateChannelMessage")]).getJSONObject("variables")
            assertEquals("ch-1", sent.getString("channelGuid"))
            assertEquals("On my way", sent.getString("message"))
            // The server took it: the stored reply is delivered, so its 10 s check does not fail it.
            val store = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("chat_db").path, null, 0)
            // Reads chat_db directly. Exactly one delivered row with the reply's text must exist,
            // so a missing row and a duplicate row both fail.
            assertTrue(Phone.idleUntil { store.rawQuery("SELECT 1 FROM ChatMessage WHERE text = ? AND delivered = 1", arrayOf("On my way")).use { it.count } == 1 })
        } finally {
            backend.shutdown()
        }
    }
}
