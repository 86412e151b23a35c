/*
 * Tests ChatNotificationReplyReceiver with an intent built the way a notification reply arrives.
 * The channel guid is an extra, and the typed text sits under the ChatMessageReply RemoteInput
 * key. With a backend running, the reply shows up there as CreateChatChannelMessage. With no
 * backend, the receiver posts a messaging-style notification whose message reads Message not sent.
 */
package com.ralmetia.chatCompose.receivers

import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** A reply typed into a chat notification is sent to its channel on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class ChatNotificationReplyReceiverTest {

    @Test
    fun aTypedReplyIsSentToTheChannel() {
        // The backend gets no canned answers; the test only checks that the request name was
        // recorded.
        val backend = Phone.backend(JSONObject())
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            // The receiver takes the target channel from this extra.
            val intent = Intent().putExtra("chat_channel_guid", "channel-1")
            RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("ChatMessageReply").build()), intent,
                Bundle().apply { putCharSequence("ChatMessageReply", "On my way") })
            ChatNotificationReplyReceiver().onReceive(app, intent)

            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL CreateChatChannelMessage") })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aReplyThatCannotReachTheServerSaysSoInTheNotification() {
        // No backend is started here, so the reply has no server to reach and its send fails.
        val app = Phone.signIn(*Phone.loanOfficer)
        val intent = Intent().putExtra("chat_channel_guid", "channel-1")
        RemoteInput.addResultsToIntent(arrayOf(RemoteInput.Builder("ChatMessageReply").build()), intent,
            Bundle().apply { putCharSequence("ChatMessageReply", "On my way") })
        ChatNotificationReplyReceiver().onReceive(app, intent)

        val notifications = org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Each notification's MessagingStyle is read; extracting it gives null for other
        // notifications, and == true counts null as no match.
        assertTrue(Phone.idleUntil { notifications.allNotifications.any { n ->
            NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(n)?.messages?.any { it.text == "Message not sent" } == true } })
    }
}
