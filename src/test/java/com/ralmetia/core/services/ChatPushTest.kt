/*
 * Pushes a chat_message_action payload straight into a created FirebaseMessagingService for a
 * signed-in loan officer, while Phone.backend serves a canned GraphQL getChannel reply. The posted
 * notification is then read back through Robolectric's NotificationManager shadow. Phone.idleUntil
 * polls so that the channel fetch and the notification post can finish after onMessageReceived
 * returns. The backend's received log is used as each assertion's failure message and also as
 * proof that the channel was requested. The backend is shut down in finally, so a failed assertion
 * does not leave it running.
 */
package com.ralmetia.core.services

import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.chat.receivers.NotificationClickedReceiver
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
 * A chat push (chat_message_action) for the legacy chat, with no chat socket open, fetches the channel and
 * shows the message as the channel's notification, whose tap goes to the chat's click receiver with the channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ChatPushTest {

    @Test
    fun aChatPushShowsTheMessageAsTheChannelsNotification() {
        // The channel's users: the signed-in side has isMe true, and Ann's guid u-ann matches the
        // push's from_user_guid. The test expects the message's person name to be that user's
        // fullName, "Ann Client".
        val users = """[{"name":"Lee","lastName":"Officer","fullName":"Lee Officer","guid":"lo-guid","profileImageUrl":null,"isMe":true,"email":null,"contactTypeFormatted":null},
            {"name":"Ann","lastName":"Client","fullName":"Ann Client","guid":"u-ann","profileImageUrl":null,"isMe":false,"email":null,"contactTypeFormatted":null}]"""
        // messages.nodes is empty, so fetched history adds no message. The single line the test
        // expects is the push's own msg text.
        val backend = Phone.backend(JSONObject("""{"graphql":{"getChannel":{"data":{"channel":{"id":"1","guid":"ch-1","displayName":"Ann Client",
            "previewText":"Is the appraisal in?","unread":true,"updatedAt":"2026-12-15T10:00:00Z","users":$users,
            "messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"startCursor":null,"endCursor":null,"hasNextPage":false,"hasPreviousPage":false},"nodes":[]}}}}}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
            // Called directly on the created service, as the messaging library would call it on
            // delivery. The cmd, msg and three guid keys form the payload.
            service.onMessageReceived(RemoteMessage(Bundle().apply {
                putString("cmd", "chat_message_action"); putString("msg", "Is the appraisal in?")
                putString("chat_message_guid", "m9"); putString("chat_channel_guid", "ch-1"); putString("from_user_guid", "u-ann")
            }))

            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // Waits for a non-summary notification whose MessagingStyle holds a message from "Ann
            // Client". Group summaries are skipped because they carry no messages of their own.
            assertTrue(backend.received.toString(), Phone.idleUntil { notifications.allNotifications.any { !it.isGroupSummary &&
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it)?.messages?.any { m -> m.person?.name == "Ann Client" } == true } })
            // single fails if more than one non-summary notification was posted, so this also
            // checks that the push is shown only once.
            val shown = notifications.allNotifications.single { !it.isGroupSummary }
            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(shown)!!
            assertEquals(listOf("Ann Client: Is the appraisal in?"), style.messages.map { "${it.person?.name}: ${it.text}" })
            // savedIntent is the Intent wrapped by the content PendingIntent, so the tap's target
            // and extras can be read without firing it.
            val opens = shadowOf(shown.contentIntent).savedIntent
            assertEquals(NotificationClickedReceiver::class.java.name, opens.component!!.className)
            assertEquals("ch-1", opens.getStringExtra("channel_guid"))
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL getChannel"))
        } finally {
            backend.shutdown()
        }
    }
}
