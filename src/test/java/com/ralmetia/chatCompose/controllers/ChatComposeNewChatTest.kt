/*
 * Covers starting a chat from the contextual chat's Plus button, against a backend with two loans
 * as chat contexts. It also has one contact for Cy's loan, no existing channel for that contact,
 * and a created channel ch-3. The test checks that each loan's description and its Loan team line
 * appear exactly once. It then picks Cy Newman, types a first message and waits for the channel
 * lookup. Finally it taps Send and checks that createChatChannel carried the loan's context guid
 * and that the socket frame went to ch-3. The lookup's empty answer has to land before Send, so
 * that the app creates a new channel.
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
 * The "+" of the contextual chat lists each loan and its loan team, and starts a chat with a picked loan: the
 * channel is created and its first message sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ChatComposeNewChatTest {

    @Test
    fun aNewChatWithAPickedLoanIsCreatedAndItsFirstMessageSent() {
        val ws = "ws://localhost:${Phone.port}/cable"
        val users = """[{"name":"Cy","lastName":"Newman","guid":"u-cy","profileImageUrl":null,"isMe":false,"email":"cy@example.com","contactTypeFormatted":"Borrower"}]"""
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "getChatWsUrl":{"data":{"ws_server":{"connection_url":"$ws"}}},
          "getChatChannels":{"data":{"channels":{"pageInfo":{"endCursor":"c","hasNextPage":false},"edges":[
            {"node":{"__typename":"Channel","id":"2","guid":"ch-2","displayName":"Ben Buyer","unread":false,"previewText":"Thanks!","updatedAt":"2026-12-14T10:00:00Z","userGuidsString":"lo-guid,u-ben","users":$users}}]}}},
          "getChatContexts":{"data":{"chatContexts":{"nodes":[
            {"displayName":"Cy Newman","description":"12 Oak St purchase","contextGuid":"loan-cy","contextType":"loan","updatedAt":"2026-12-10T10:00:00Z","appUserGuid":"au-cy"},
            {"displayName":"Dee Home","description":"9 Elm Rd refinance","contextGuid":"loan-dee","contextType":"loan","updatedAt":"2026-12-09T10:00:00Z","appUserGuid":"au-dee"}]}}},
          "getContactsByContext":{"data":{"chatContextContacts":{"nodes":[
            {"guid":"u-cy","firstName":"Cy","lastName":"Newman","contactTypeFormatted":"Borrower","contactType":"borrower","isMe":false,"email":"cy@example.com"}]}}},
          "getChannelByChatUserGuids":{"data":{"channel":null}},
          "createChatChannel":{"data":{"createChannel":{"errors":[],"channel":{"__typename":"Channel","id":"3","guid":"ch-3","displayName":"Cy Newman","unread":false,"updatedAt":"2026-12-16T10:00:00Z","userGuidsString":"lo-guid,u-cy","users":$users}}}},
          "getChatMessages":{"data":{"channel":{"guid":"ch-3","messages":{"__typename":"ChannelMessageConnectionWithTotalCount","pageInfo":{"endCursor":null,"hasNextPage":false},"nodes":[]}}}}
        }}"""))
        // A copy-on-write list is used because the socket listener adds to it from OkHttp's thread
        // while the test reads it.
        val heard = CopyOnWriteArrayList<String>()
        val other = OkHttpClient().newWebSocket(Request.Builder().url(ws).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true, "contextual_chat_new_ui_mobile" to true)
            val screen = Robolectric.buildActivity(ChatComposeActivity::class.java).setup().get()
            // Thanks! is Ben Buyer's preview, so seeing it means the channel list has loaded
            // before Plus is tapped.
            Phone.idleUntil { Phone.texts(screen).contains("Thanks!") }
            tapIcon(screen, "Plus")
            // Dee Home is the second context, so seeing it means the whole context list has
            // rendered.
            Phone.idleUntil { Phone.texts(screen).contains("Dee Home") }
            // Each loan is listed once, and its team once as that loan's team.
            val loans = Phone.texts(screen)
            // Each text is counted and the counts are compared with all ones, so a missing line
            // and a doubled line both fail. Each team line is the loan's description with the
            // prefix Loan team.
            assertEquals(loans.toString(), listOf(1, 1, 1, 1), listOf("12 Oak St purchase", "9 Elm Rd refinance", "Loan team: 12 Oak St purchase",
                "Loan team: 9 Elm Rd refinance").map { text -> loans.count { it == text } })
            Phone.tap(screen, "Cy Newman")
            // Tapping the loan fetches its contacts, and waiting for that request keeps the steps
            // below from running ahead of it.
            Phone.idleUntil { backend.received.contains("GRAPHQL getContactsByContext") }

            // The message field is taken as the last node with a SetText action on this screen.
            val message = nodes(screen).last { it.config.contains(SemanticsActions.SetText) }
            // Focus is requested before typing because focusing is what starts the member's
            // channel lookup; the ?. skips this step if the node has no RequestFocus action.
            message.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
            message.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello Cy, welcome"))
            Phone.idleUntil { nodes(screen).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Hello Cy, welcome" } }
            // Focusing the field looks the member's channel up; its (empty) answer must land before Send creates one.
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getChannelByChatUserGuids") })
            // The condition never holds, so this waits out the whole limit and gives the empty
            // lookup answer time to be applied after its request arrived.
            Phone.idleUntil(2) { false }
            tapIcon(screen, "Send")
            // Only the socket frame is awaited, and the frame can name ch-3 only once the channel
            // has been created.
            Phone.idleUntil { heard.isNotEmpty() }

            // The createChatChannel body is found by the request's index in received; if the
            // request never came, indexOf gives -1 and the lookup throws.
            val created = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL createChatChannel")]).getJSONObject("variables")
            assertEquals("loan-cy", created.getString("contextGuid"))
            val sent = JSONObject(heard.first()).getJSONObject("payload")
            // ch-3 exists only in the createChatChannel answer, so this shows the message went to
            // the newly made channel.
            assertEquals("ch-3", sent.getString("channel_guid"))
            assertEquals("Hello Cy, welcome", sent.getString("message"))
        } finally {
            // The test client closes with the normal closure code before the backend shuts down.
            other.close(1000, null)
            backend.shutdown()
        }
    }
}
