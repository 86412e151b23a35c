/*
 * Runs the contextual chat screen against a backend that serves the socket URL, two channels and
 * the first channel's messages. A second WebSocket client on the same socket acts as the other
 * participant. After sign-in with chat and the new UI turned on, the test waits for both channels
 * and their previews, then taps Ann Client and waits for the thread. It then types a reply through
 * the field's SetText action and taps Send. Last, it checks the reply on screen and in the frame
 * the other client heard.
 */
package com.ralmetia.chatCompose.controllers

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The contextual chat lists the loan officer's two channels with their last message, opens one with its
 * messages, and a message typed there is shown and reaches the other end of the chat socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ChatComposeActivityTest {

    @Test
    fun theChannelsListWithTheirLastMessageAndAMessageSentInOneReachesTheSocket() {
        // getChatWsUrl serves this URL to the app, and the test's own client opens it too, so both
        // end up on the same socket.
        val ws = "ws://localhost:${Phone.port}/cable"
        val users = """[{"name":"Lee","lastName":"Officer","guid":"lo-guid","profileImageUrl":null,"isMe":true,"email":"lee@example.com","contactTypeFormatted":"Loan officer"},
            {"name":"Ann","lastName":"Client","guid":"u-ann","profileImageUrl":null,"isMe":false,"email":"ann@example.com","contactTypeFormatted":"Borrower"}]"""
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "getChatWsUrl":{"data":{"ws_server":{"connection_url":"$ws"}}},
          "getChatChannels":{"data":{"channels":{"pageInfo":{"endCursor":"c","hasNextPage":false},"edges":[
            {"node":{"__typename":"Channel","id":"1","guid":"ch-1","displayName":"Ann Client","unread":true,"previewText":"Is the appraisal in?","updatedAt":"2026-12-15T10:00:00Z","userGuidsString":"lo-guid,u-ann","users":$users}},
            {"node":{"__typename":"Channel","id":"2","guid":"ch-2","displayName":"Ben Buyer","unread":false,"previewText":"Thanks!","updatedAt":"2026-12-14T10:00:00Z","userGuidsString":"lo-guid,u-ben","users":$users}}]}}},
          "getChatMessages":{"data":{"channel":{"guid":"ch-1","messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"endCursor":null,"hasNextPage":false},"nodes":[
            {"__typename":"ChannelMessage","guid":"m2","message":"Is the appraisal in?","createdAt":"2026-12-15T10:00:00Z","fromMe":false,"user":{"name":"Ann Client"},"attachments":[],"isSystemMessage":false},
            {"__typename":"ChannelMessage","guid":"m1","message":"Welcome aboard","createdAt":"2026-12-15T08:00:00Z","fromMe":true,"user":{"name":"Lee Officer"},"attachments":[],"isSystemMessage":false}]}}}}
        }}"""))
        // A copy-on-write list is used because OkHttp calls onMessage on its own thread while the
        // test reads the list from the main thread.
        val heard = CopyOnWriteArrayList<String>()
        val other = OkHttpClient().newWebSocket(Request.Builder().url(ws).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
        })
        try {
            // Signing in with both flags before the activity is built means the session and flags
            // are already set when the screen first loads.
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true, "contextual_chat_new_ui_mobile" to true)
            val screen = Robolectric.buildActivity(ChatComposeActivity::class.java).setup().get()
            // This wait's result is not asserted; the assert below repeats the check so that a
            // failure prints the texts actually found.
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Ann Client", "Is the appraisal in?", "Ben Buyer", "Thanks!")) }
            val list = Phone.texts(screen)
            assertTrue(list.toString(), list.containsAll(listOf("Ann Client", "Is the appraisal in?", "Ben Buyer", "Thanks!")))

            Phone.tap(screen, "Ann Client")
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Welcome aboard", "Is the appraisal in?")) }
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Is the appraisal in?"))

            // The first node with a SetText action is taken as the message field, and invoking
            // that action sets the text as typing would.
            nodes(screen).first { it.config.contains(SemanticsActions.SetText) }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Yes, it came in today"))
            // Waits until the field's EditableText shows the draft, so Send acts on the typed
            // text.
            Phone.idleUntil { nodes(screen).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Yes, it came in today" } }
            tapIcon(screen, "Send")
            // The longer limit gives the socket time to connect and relay the frame before heard
            // fills.
            Phone.idleUntil(30) { heard.isNotEmpty() && Phone.texts(screen).contains("Yes, it came in today") }

            // The first frame the other client heard is read as the sent message, and its payload
            // carries the channel guid and the text.
            val sent = JSONObject(heard.first()).getJSONObject("payload")
            assertEquals("ch-1", sent.getString("channel_guid"))
            assertEquals("Yes, it came in today", sent.getString("message"))
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Yes, it came in today"))
            // The list and the thread must have come from getChatChannels and getChatMessages,
            // which the backend recorded.
            assertTrue(backend.received.toString(), backend.received.containsAll(listOf("GRAPHQL getChatChannels", "GRAPHQL getChatMessages")))
        } finally {
            // The test client closes with the normal WebSocket closure code before the backend
            // shuts down.
            other.close(1000, null)
            backend.shutdown()
        }
    }
}
