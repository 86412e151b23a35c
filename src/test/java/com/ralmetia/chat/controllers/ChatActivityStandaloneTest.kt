package com.ralmetia.chat.controllers

import android.content.Intent
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.chat.receivers.NotificationClickedReceiver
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
 * A tap on a chat notification opens the chat screen of the notification's channel (by way of the launcher,
 * which connects the chat first), with the channel's messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ChatActivityStandaloneTest {

    @Test
    fun aNotificationTapOpensItsChannel() {
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable"))
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            NotificationClickedReceiver().onReceive(app, Intent().putExtra("channel_guid", "ch-1"))
            val tapped = shadowOf(app).nextStartedActivity
            assertEquals(ChatActivityStandalone::class.java.name, tapped.component!!.className)

            // The chat is not connected yet: the screen hands on to the launcher and finishes in onCreate, so Android
            // never starts it.
            val first = Robolectric.buildActivity(ChatActivityStandalone::class.java, tapped).create().get()
            assertTrue(first.isFinishing)
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(first).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(ChatActivityStandalone::class.java.name, opened.component!!.className)
            val screen = Robolectric.buildActivity(ChatActivityStandalone::class.java, opened).setup().get()
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Ann Client", "Welcome aboard", "Is the appraisal in?")) }

            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.containsAll(listOf("Ann Client", "Welcome aboard", "Is the appraisal in?")))
            assertTrue(backend.received.toString(), backend.received.containsAll(listOf("GRAPHQL getWsUrl", "GRAPHQL getChannel")))
        } finally {
            backend.shutdown()
        }
    }
}
