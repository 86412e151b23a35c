/*
 * Runs the legacy chat screens end to end against a local backend that answers GraphQL and REST
 * calls and serves the chat socket on the same port. Each test signs in a loan officer with chat
 * enabled and creates ChatActivity, which hands an intent to RalmeTiaMain. Once that activity
 * starts something, the intent it started rebuilds ChatActivity, and only this second instance is
 * the screen under test. Where a test checks what is sent on the socket, it opens a second OkHttp
 * client on the same socket address and records every text frame it hears. Each test waits with
 * Phone.idleUntil before asserting, and shuts the backend down in finally.
 */
package com.ralmetia.chat.controllers

import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ralmetia.auth.controllers.RalmeTiaMain
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat tab (legacy chat) lists the loan officer's two channels with their last message, opens one with
 * its messages, and a message typed there reaches the other end of the chat socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ChatActivityTest {

    /**
     * Covers the channel list, opening a channel, and a message typed in the channel reaching the
     * socket.
     */
    @Test
    fun theChannelsListWithTheirLastMessageAndAMessageSentInOneReachesTheSocket() {
        // The socket address is handed to the canned getWsUrl answer, so the app connects where
        // the test's own client listens.
        val ws = "ws://localhost:${Phone.port}/cable"
        val backend = Phone.backend(twoChannels(ws))
        // OkHttp calls onMessage on its own reader thread while the test reads the list on the
        // main thread, hence a thread-safe list.
        val heard = CopyOnWriteArrayList<String>()
        // This second client is opened before the app connects, so it hears every frame the app
        // sends afterwards.
        val other = OkHttpClient().newWebSocket(Request.Builder().url(ws).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            // The chat tab opens the chat screen, which has the launcher connect the chat first and then opens it again.
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            // The first ChatActivity only forwards to the launcher; its started intent builds
            // RalmeTiaMain.
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            // Waits until the launcher has connected the chat and started the chat screen again.
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            // This second ChatActivity is the screen used for the rest of the test.
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Ann Client", "Is the appraisal in?", "Ben Buyer", "Thanks!")) }

            val list = Phone.texts(screen)
            assertTrue(list.toString(), list.containsAll(listOf("Ann Client", "Is the appraisal in?", "Ben Buyer", "Thanks!")))

            Phone.tap(screen, "Ann Client")
            // indexOf gives -1 for a missing text, so the check needs the earlier message present
            // and strictly before the later one. With indices 3 and 5 it holds because 3 is in 0
            // until 5. If the later message is missing the range 0 until -1 is empty and the check
            // fails.
            Phone.idleUntil { Phone.texts(screen).let { it.indexOf("Welcome aboard") in 0 until it.indexOf("Is the appraisal in?") } }
            val channel = Phone.texts(screen)
            assertTrue(channel.toString(), channel.indexOf("Welcome aboard") in 0 until channel.indexOf("Is the appraisal in?"))

            val entry = screen.findViewById<View>(app.R.id.message_entry)
            entry.findViewById<EditText>(app.R.id.message_input).setText("Yes, it came in today")
            entry.findViewById<View>(app.R.id.send_button).performClick()
            // The failure message lists the backend's requests, since an empty socket usually
            // means a step before sending did not happen.
            assertTrue(backend.received.toString(), Phone.idleUntil { heard.isNotEmpty() })

            // Each frame is JSON whose payload object carries the channel guid and the message
            // text.
            val sent = JSONObject(heard.first()).getJSONObject("payload")
            assertEquals("ch-1", sent.getString("channel_guid"))
            assertEquals("Yes, it came in today", sent.getString("message"))
            // Shows the socket address, the channel list and the opened channel were each fetched.
            assertTrue(backend.received.toString(), backend.received.containsAll(listOf("GRAPHQL getWsUrl", "GRAPHQL getChannels", "GRAPHQL getChannel")))
        } finally {
            // Code 1000 is a normal WebSocket close; it runs in finally so the client never
            // outlives the test.
            other.close(1000, null)
            backend.shutdown()
        }
    }

    @Test
    fun aNewChatWithAPickedMemberIsCreatedAndItsFirstMessageSent() {
        val ws = "ws://localhost:${Phone.port}/cable"
        // getChannel answers with no channel, so the picked member has no chat yet, and
        // createChannel returns a new channel, ch-3.
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "getWsUrl":{"data":{"ws_server":{"connection_url":"$ws"}}},
          "getChannels":{"data":{"user":{"guid":"lo-guid","account_type":"servicer","name":"Lee","last_name":"Officer","full_name":"Lee Officer"},
             "channels":{"pageInfo":{"endCursor":"c","hasNextPage":false},"edges":[
               {"node":{"id":"2","guid":"ch-2","displayName":"Ben Buyer","unread":false,"previewText":"Thanks!","updatedAt":"2026-12-14T10:00:00Z","userGuidsString":"lo-guid,u-ben","users":[]}}]},
             "effective_servicer_profile_settings":{"content_setting":{"chat_disclaimer":"Chats are kept"}}}},
          "memberSearch":{"data":{"chatMembers":{"__typename":"ChatUserConnection","pageInfo":{"endCursor":"e","hasNextPage":false},"edges":[
               {"node":{"name":"Cy","lastName":"Newman","fullName":"Cy Newman","guid":"u-cy","isMe":false,"email":"cy@example.com","contactTypeFormatted":"Borrower"}},
               {"node":{"name":"Dee","lastName":"Home","fullName":"Dee Home","guid":"u-dee","isMe":false,"email":"dee@example.com","contactTypeFormatted":"Borrower"}}]}}},
          "getChannel":{"data":{"channel":null}},
          "createChannel":{"data":{"createChannel":{"errors":[],"channel":{"id":"3","guid":"ch-3","displayName":"Cy Newman","unread":false,"updatedAt":"2026-12-16T10:00:00Z","users":$CHAT_USERS,"messages":{"nodes":[]}}}}}
        },"rest":$CHAT_LAUNCHER_REST}"""))
        val heard = CopyOnWriteArrayList<String>()
        val other = OkHttpClient().newWebSocket(Request.Builder().url(ws).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { heard += text }
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Thanks!") })

            // Opens the new-chat screen, which runs a member search listing both canned members.
            Phone.tap(screen, "Add participants")
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Dee Home") })
            // Picking the first member triggers the lookup for an existing channel with that
            // member.
            Phone.tap(screen, "Cy Newman")
            // The user taps the message field (leaving the search field), then types and sends.
            val entry = screen.findViewById<View>(app.R.id.message_entry_view)
            val input = entry.findViewById<EditText>(app.R.id.message_input)
            // requestFocus is retried until the field can take focus, since it may still be coming
            // into view.
            assertTrue(Phone.idleUntil { input.requestFocus() })
            // The member's channel is looked for first (none here: it is created with the first message).
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getChannel") &&
                androidx.lifecycle.ViewModelProvider(screen)[com.ralmetia.chat.utils.ChannelSearchViewModel::class.java].loading.value == false })
            input.setText("Hello Cy, welcome")
            entry.findViewById<View>(app.R.id.send_button).performClick()
            // Created first, then the channel's first message goes out on the socket.
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("GRAPHQL createChannel") })
            assertTrue(backend.received.toString(), Phone.idleUntil { heard.isNotEmpty() })

            // The backend's bodies list is indexed like its received list, so the createChannel
            // entry's position gives that request's body.
            val created = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL createChannel")]).getJSONObject("variables")
            // The new channel's user_guids holds only the picked member's guid.
            assertEquals("[\"u-cy\"]", created.getJSONArray("user_guids").toString())
            val sent = JSONObject(heard.first()).getJSONObject("payload")
            // The message goes to the guid the createChannel answer returned, not to any existing
            // channel.
            assertEquals("ch-3", sent.getString("channel_guid"))
            assertEquals("Hello Cy, welcome", sent.getString("message"))
            // The screen stays on the message input after sending.
            assertTrue(screen.currentFragment is ChatInputFragment)
        } finally {
            other.close(1000, null)
            backend.shutdown()
        }
    }

    @Test
    fun aBackspaceInTheEmptySearchFieldTakesTheLastPickedMemberOffAlsoAfterTheScreenIsRecreated() {
        // The two-channel backend gains a member search answer with two members.
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable").apply {
            getJSONObject("graphql").put("memberSearch", JSONObject("""{"data":{"chatMembers":{"__typename":"ChatUserConnection","pageInfo":{"endCursor":"e","hasNextPage":false},"edges":[
               {"node":{"name":"Cy","lastName":"Newman","fullName":"Cy Newman","guid":"u-cy","isMe":false,"email":"cy@example.com","contactTypeFormatted":"Borrower"}},
               {"node":{"name":"Dee","lastName":"Home","fullName":"Dee Home","guid":"u-dee","isMe":false,"email":"dee@example.com","contactTypeFormatted":"Borrower"}}]}}}"""))
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val controller = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).contains("Thanks!") })
            Phone.tap(controller.get(), "Add participants")
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).contains("Dee Home") })
            Phone.tap(controller.get(), "Cy Newman")
            // Waits for the list to show the second member again after the first is picked, so the
            // second tap finds a row.
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).contains("Dee Home") })
            Phone.tap(controller.get(), "Dee Home")
            // The first two texts on screen are the chips of the picked members, in the order they
            // were picked.
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).take(2) == listOf("Cy Newman", "Dee Home") })

            // The screen is recreated (the phone turned), then the user presses delete in the empty search field.
            val screen = controller.recreate().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).take(2) == listOf("Cy Newman", "Dee Home") })
            // Key events dispatched to the activity go to the focused view, here the empty search
            // field.
            screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL))
            screen.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_DEL))

            // Dee's chip is gone and she is offered again; Cy stays picked.
            assertTrue(Phone.idleUntil { Phone.texts(screen).take(3) == listOf("Cy Newman", "Dee Home", "Borrower - dee@example.com") })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun dismissingAChannelsNotificationTakesTheUnreadDotOffItsRowInTheChannelsList() {
        // Only the canned two channels are needed; in this setup the first channel starts unread.
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable"))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // Ann's chat, the newest and unread, is the first row.
            fun annsDot() = screen.findViewById<android.view.ViewGroup>(app.R.id.chat_list).getChildAt(0)
                ?.takeIf { it.findViewById<android.widget.TextView>(app.R.id.title).text == "Ann Client" }?.findViewById<View>(app.R.id.unread_dot)?.visibility
            // annsDot is null when the first row is missing or titled otherwise, so the wait also
            // confirms that channel is still the first row.
            assertTrue(Phone.idleUntil { annsDot() == View.VISIBLE })

            // The user swipes Ann's chat notification away.
            com.ralmetia.chat.receivers.NotificationDismissedReceiver().onReceive(application, android.content.Intent().putExtra("channel_guid", "ch-1"))

            // Dismissing marks the channel read on the backend.
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("GRAPHQL createOrUpdateChannelRead") })
            // The dot is expected INVISIBLE, not GONE, so the row's layout keeps the dot's space.
            assertTrue(Phone.idleUntil { annsDot() == View.INVISIBLE })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anAttachedImageShowsWithoutItsSpinnerOnceItsThumbnailHasLoaded() {
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable").apply {
            // The first message of the opened channel gets one image attachment whose thumbnail is
            // fetched from the backend's REST side.
            getJSONObject("graphql").getJSONObject("getChannel").getJSONObject("data").getJSONObject("channel").getJSONObject("messages")
                .getJSONArray("nodes").getJSONObject(0).put("attachments", org.json.JSONArray("""[{"__typename":"ChannelMessageAttachment","guid":"a1",
                  "attachmentType":"image","imageThumbnailUrl":"/thumbs/a1.png","fileUrl":"/files/a1.png","fileType":"png","displayText":"scan.png"}]"""))
            // The host decodes whatever bytes the thumbnail's address answers with as an image.
            getJSONObject("rest").put("GET /thumbs/a1.png", JSONObject())
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Ann Client") })

            Phone.tap(screen, "Ann Client")
            // Looks the thumbnail up each time, since the message row may not exist yet.
            fun thumbnail() = screen.findViewById<android.widget.ImageView>(app.R.id.thumbnail)
            // Waits until the fetched thumbnail has been set on the image view.
            assertTrue(backend.received.toString(), Phone.idleUntil { thumbnail()?.drawable != null })

            // isShown is false when the spinner or any of its parents is hidden.
            assertFalse(screen.findViewById<View>(app.R.id.progress).isShown)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aChatOpenedAfterAnotherShowsOnlyItsOwnMembersAvatars() {
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable").apply {
            // Ann's chat has Cy in it too; Ben's chat is Ben's alone.
            val channels = getJSONObject("graphql").getJSONObject("getChannels").getJSONObject("data").getJSONObject("channels").getJSONArray("edges")
            // A second member is added to the first channel, so opening it shows more than one
            // avatar.
            channels.getJSONObject(0).getJSONObject("node").getJSONArray("users").put(JSONObject(
                """{"name":"Cy","lastName":"Newman","fullName":"Cy Newman","guid":"u-cy","profileImageUrl":null,"isMe":false,"email":"cy@example.com","contactTypeFormatted":"Borrower"}"""))
            // The second user of the second channel is renamed to match that channel's title.
            channels.getJSONObject(1).getJSONObject("node").getJSONArray("users").getJSONObject(1)
                .put("name", "Ben").put("lastName", "Buyer").put("fullName", "Ben Buyer").put("guid", "u-ben")
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Ben Buyer") })

            // The user opens Ann's chat, goes back to the list and opens Ben's.
            Phone.tap(screen, "Ann Client")
            // Waits for the first channel's avatars to be drawn before leaving it.
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Welcome aboard") && screen.binding.avatarContainer.childCount > 0 })
            // A key-down and key-up back pair is dispatched to return to the list.
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Thanks!") })
            Phone.tap(screen, "Ben Buyer")
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Welcome aboard") && screen.binding.titleText.text == "Ben Buyer" })

            // Exactly one avatar shows, so the earlier channel's avatars were removed, not kept
            // beside the new channel's.
            assertEquals(1, screen.binding.avatarContainer.childCount)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun typingInTheSearchFieldOfAReopenedNewChatShowsNoRefreshSpinner() {
        // The member search answer, returned by the backend override below.
        val members = JSONObject("""{"data":{"chatMembers":{"__typename":"ChatUserConnection","pageInfo":{"endCursor":"e","hasNextPage":false},"edges":[
               {"node":{"name":"Cy","lastName":"Newman","fullName":"Cy Newman","guid":"u-cy","isMe":false,"email":"cy@example.com","contactTypeFormatted":"Borrower"}},
               {"node":{"name":"Dee","lastName":"Home","fullName":"Dee Home","guid":"u-dee","isMe":false,"email":"dee@example.com","contactTypeFormatted":"Borrower"}}]}}}""")
        // The search the user types answers only when the test lets it, so the screen can be seen while it runs.
        val answer = java.util.concurrent.CountDownLatch(1)
        // Off during the first two new-chat openings, so their searches answer at once; set only
        // before the typed letter.
        val held = java.util.concurrent.atomic.AtomicBoolean()
        val backend = Phone.backend(twoChannels("ws://localhost:${Phone.port}/cable").apply {
            val graphql = getJSONObject("graphql")
            // Copies every key of the canned graphql object into an anonymous subclass. Its opt
            // override returns the members for a memberSearch lookup, waiting on the latch for up
            // to 30 seconds once held is set.
            put("graphql", object : JSONObject(graphql, graphql.keys().asSequence().toList().toTypedArray()) {
                override fun opt(name: String?): Any? =
                    if (name == "memberSearch") members.also { if (held.get()) answer.await(30, java.util.concurrent.TimeUnit.SECONDS) } else super.opt(name)
            })
        })
        try {
            Phone.signIn(*Phone.loanOfficer, "chatEnabled" to true)
            val tab = Robolectric.buildActivity(ChatActivity::class.java).create().get()
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, shadowOf(tab).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Thanks!") })

            // The user opens a new chat, goes back to the list and opens a new chat again.
            Phone.tap(screen, "Add participants")
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Dee Home") })
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Thanks!") })
            Phone.tap(screen, "Add participants")
            val list = screen.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(app.R.id.swipe_refresh_layout)
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Dee Home") && !list.isRefreshing })
            // Counts the searches so far, so the wait below can tell when the typed letter's
            // search arrives.
            val searches = backend.received.count { it == "GRAPHQL memberSearch" }

            // A letter typed filters the list in place: no refresh spinner while its search runs.
            held.set(true)
            // Tapping the field gives it focus, so the key events below reach it.
            touch(screen, screen.findViewById(app.R.id.search_edit_text))
            // The virtual keyboard map turns the character into its key-down and key-up events,
            // with the shift events an upper-case letter needs.
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("D".toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            // Waits until the new search has reached the backend, where it is now held.
            assertTrue(Phone.idleUntil { backend.received.count { it == "GRAPHQL memberSearch" } > searches })
            // The spinner state is read while the search is still held, the only moment a refresh
            // spinner for it could be showing.
            val spinning = list.isRefreshing
            // Releases the held search before any assertion, so a failure never leaves the backend
            // waiting.
            answer.countDown()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Dee Home") && !list.isRefreshing })

            // Asserted only after the release and the wait above, so the latch is already counted
            // down when this runs.
            assertFalse(spinning)
        } finally {
            // Counting down again is harmless and frees the backend if the test failed before the
            // release.
            answer.countDown()
            backend.shutdown()
        }
    }

    /** The user's finger on [view]: down and up at its centre. */
    private fun touch(screen: android.app.Activity, view: View) {
        // The view's position in its window plus half its size gives the centre used for both
        // events.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Down and up events with zero down and event times and no modifier keys; the activity
            // routes them to the view under that point.
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Drains the main looper so the focus and click handling the touch caused has run before
        // the caller continues.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
