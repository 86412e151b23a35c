/*
 * Checks the chat socket's JSON in both directions with the same Moshi setup the app uses. An
 * outgoing SentMessage is written with the channel_message type and its payload fields. An
 * incoming channel_message frame is read into a ReceivedMessage, and its payload maps to a stored
 * chat message.
 */
package com.ralmetia.chat.models

import com.ralmetia.chat.utils.ChatServiceProvider
import com.squareup.moshi.Moshi
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatWireFormatTest {

    // the socket's Moshi, as ChatServiceProvider builds it
    private val moshi = Moshi.Builder().add(ChatServiceProvider.DateAdapter()).build()

    @Test
    fun aSentMessageGoesOutAsAChannelMessage() {
        // Only message_guid and the payload are passed in, so the channel_message type asserted
        // below comes from SentMessage itself.
        val json = moshi.adapter(SentMessage::class.java)
            .toJson(SentMessage(message_guid = "m1", payload = SentMessagePayload("c1", "Hello", emptyList())))

        val sent = JSONObject(json)
        assertEquals("channel_message", sent.getString("message_type"))
        assertEquals("c1", sent.getJSONObject("payload").getString("channel_guid"))
        assertEquals("Hello", sent.getJSONObject("payload").getString("message"))
    }

    @Test
    fun aReceivedMessageBecomesAStoredChatMessage() {
        val json = """{"message_type":"channel_message","payload":{"message_guid":"m2","channel_guid":"c1",
            "from_name":"Jo Lender","from_guid":"u1","sent_at":"2026-03-01T10:00:00Z","message":"Rates are locked",
            "from_first_name":"Jo","from_last_name":"Lender","from_me":false,"is_system_message":false,
            "preview_text":"Rates are locked","attachments":[]}}"""

        // The !! fails the test at once on a null parse. toEntity turns from_name into name and
        // message into text, and the asserts below check both fields.
        val message = moshi.adapter(ReceivedMessage::class.java).fromJson(json)!!.payload.toEntity()

        assertEquals("m2", message.message_guid)
        assertEquals("Jo Lender", message.name)
        assertEquals("Rates are locked", message.text)
        assertEquals(false, message.fromMe)
    }
}
