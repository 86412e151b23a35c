package com.ralmetia.chat.controllers

import android.content.Intent
import com.ralmetia.auth.controllers.RalmeTiaMain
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
 * Job 63: a tap on a chat notification opens the chat screen of the notification's channel (by way of the launcher,
 * which connects the chat first), with the channel's messages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ChatActivityStandaloneTest {

    @Test
    fun aNotificationTapOpensItsChannel() {
        val users = """[{"name":"Lee","lastName":"Officer","fullName":"Lee Officer","guid":"lo-guid","profileImageUrl":null,"isMe":true,"email":null,"contactTypeFormatted":null},
            {"name":"Ann","lastName":"Client","fullName":"Ann Client","guid":"u-ann","profileImageUrl":null,"isMe":false,"email":null,"contactTypeFormatted":null}]"""
        val data = JSONObject("""{"graphql":{
          "getWsUrl":{"data":{"ws_server":{"connection_url":"ws://localhost:${Phone.port}/cable"}}},
          "getChannels":{"data":{"user":{"guid":"lo-guid","account_type":"servicer","name":"Lee","last_name":"Officer","full_name":"Lee Officer"},
             "channels":{"pageInfo":{"endCursor":"c","hasNextPage":false},"edges":[
               {"node":{"id":"1","guid":"ch-1","displayName":"Ann Client","unread":true,"previewText":"Is the appraisal in?","updatedAt":"2026-12-15T10:00:00Z","userGuidsString":"lo-guid,u-ann","users":$users}},
               {"node":{"id":"2","guid":"ch-2","displayName":"Ben Buyer","unread":false,"previewText":"Thanks!","updatedAt":"2026-12-14T10:00:00Z","userGuidsString":"lo-guid,u-ben","users":$users}}]},
             "effective_servicer_profile_settings":{"content_setting":{"chat_disclaimer":"Chats are kept"}}}},
          "getChannel":{"data":{"channel":{"id":"1","guid":"ch-1","displayName":"Ann Client","previewText":"Is the appraisal in?","unread":true,"updatedAt":"2026-12-15T10:00:00Z","users":$users,
             "messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"startCursor":"a","endCursor":"b","hasNextPage":false,"hasPreviousPage":false},"nodes":[
               {"__typename":"ChannelMessage","guid":"m2","message":"Is the appraisal in?","createdAt":"2026-12-15T10:00:00Z","fromMe":false,"user":{"name":"Ann Client"},"attachments":[],"isSystemMessage":false},
               {"__typename":"ChannelMessage","guid":"m1","message":"Welcome aboard","createdAt":"2026-12-15T08:00:00Z","fromMe":true,"user":{"name":"Lee Officer"},"attachments":[],"isSystemMessage":false}]}}}},
          "createOrUpdateChannelRead":{"data":{"createOrUpdateChannelRead":{"channelRead":{"updatedAt":"2026-12-16T10:00:00Z"}}}}
        },"rest":{"GET /api/v1/custom_settings":{"show_homehub_mobile_onboarding_flow":"false"},
          "GET /app_api/v1/user":{"token":{"token":"t1"},"user":{"id":7,"guid":"lo-guid","name":"Lee","last_name":"Officer","email":"lee@example.com",
             "account_type":"servicer","ob_business_channels":[],"created_at":"2024-01-01","permissions":{"chatEnabled":true}}}}}""")
        // The server takes a moment to answer for a channel, as it does over a phone's network.
        val graphql = object : JSONObject(data.getJSONObject("graphql").toString()) {
            override fun opt(name: String?): Any? = super.opt(name).also { if (name == "getChannel") Thread.sleep(300) }
        }
        val backend = Phone.backend(data.put("graphql", graphql))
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
