/*
 * Tests MessagePage.fromResponse over a real HTTP round trip. Each fetch starts a Backend on a
 * free local port that answers the PushMessageRecords operation with the given service JSON. It
 * then queries it with an Apollo client built the way the app builds one. The response is mapped
 * into inbox rows plus paging state. The backend is shut down after each test.
 */
package app.messages

import app.graphql.PushMessageRecordsQuery
import app.mapper2.DateAdapter
import app.network.util.configureClient
import backend.Backend
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.ServerSocket

/** The message inbox: a page of push messages fetched from the backend stand-in and turned into inbox rows. */
class MessagePageTest {

    /**
     * Opening and closing a ServerSocket on port 0 finds a free port, which the backend binds
     * later in fetch.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var backend: Backend? = null

    private fun fetch(service: String, cursor: Optional<String?> = Optional.Absent): MessagePage {
        // The service JSON is placed in a canned reply under the operation name
        // PushMessageRecords.
        backend = Backend(JSONObject("""{"graphql":{"PushMessageRecords":{"data":{"user":{"push_message_record_service":$service}}}}}""")).start(port)
        // Built as the app builds its GraphQL client (api/ApiClients.kt, app/network/util/NetworkUtils.kt).
        val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql")
            .configureClient(OkHttpClient())
            .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
            .build()
        // runBlocking waits for the query so the page can be built synchronously.
        return MessagePage.fromResponse(runBlocking { apollo.query(PushMessageRecordsQuery(cursor = cursor)).execute() })
    }

    @After
    fun stop() {
        backend?.shutdown()
    }

    @Test
    fun eachRecordBecomesAnInboxRowThatKnowsWhereTheNextPageStarts() {
        val page = fetch("""{"__typename":"PushMessageRecordService",
            "records":{"pageInfo":{"__typename":"PageInfo","hasNextPage":true,"endCursor":"c50"},"nodes":[
              {"__typename":"PushMessageRecord","id":"m1","effective_title":"Docs needed","message":"Upload your W-2",
               "action_type":"view_documents","detail":"Two years","marked_as_read":null,"created_at":"2024-04-01T12:00:00Z",
               "from_user":{"name":"Pat Lee","email":"pat@example.com"},"loanGuid":"L1","loanAppGuid":null,"contextTitle":"12 Elm St"},
              {"__typename":"PushMessageRecord","id":"m2","effective_title":null,"message":null,"action_type":null,
               "detail":null,"marked_as_read":"2024-03-02T00:00:00Z","created_at":null,"from_user":null,
               "loanGuid":null,"loanAppGuid":"A1","contextTitle":""}]},
            "unread_count":1,"total_count":2,"subtitle":null}""", Optional.Present("c0"))

        // hasNextPage and endCursor come from the records' pageInfo.
        assertTrue(page.hasNextPage)
        assertEquals("c50", page.endCursor)
        val (first, second) = page.messages
        assertEquals("Docs needed", first.title)
        assertEquals("Pat Lee", first.senderName)
        // created_at becomes epoch millis, reading the trailing Z as UTC.
        assertEquals(1711972800000L, first.createdAt)
        // A null marked_as_read means unread, and the second record's timestamp there means read.
        assertFalse(first.isRead)
        // content is taken from detail, not from message.
        assertEquals("Two years", first.content)
        // A record with a loanGuid is tied to that loan together with its contextTitle.
        assertEquals(Message.EntityType("L1", "12 Elm St"), first.entityType)
        // messageId is the page's endCursor, not the record id m1.
        assertEquals("c50", first.messageId)
        assertTrue(second.isRead)
        // A null created_at becomes 0.
        assertEquals(0L, second.createdAt)
        // The second record, with only a loanAppGuid and an empty contextTitle, gets no entity
        // type.
        assertNull(second.entityType)
        // The backend logs each request by kind and operation name, and exactly one query was
        // sent.
        assertEquals(listOf("GRAPHQL PushMessageRecords"), backend!!.received)
    }

    @Test
    fun aServiceWithNoRecordsGivesAnEmptyLastPage() {
        val page = fetch("""{"__typename":"PushMessageRecordService","records":null,
            "unread_count":0,"total_count":0,"subtitle":null}""")

        // Null records give no messages, no next page and no cursor.
        assertTrue(page.messages.isEmpty())
        assertFalse(page.hasNextPage)
        assertNull(page.endCursor)
    }
}
