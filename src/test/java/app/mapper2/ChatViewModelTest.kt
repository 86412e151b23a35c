/*
 * Tests ChatViewModel.toNotifications, which turns the notification settings query's answer into
 * rows for the preferences screen. The response helper parses JSON through the generated query
 * adapter and wraps the data in an ApolloResponse with a random request id. That way the mapping
 * runs without any network.
 */
package app.mapper2

import app.graphql.NotificationSettingsQuery
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

/** The rows of the notification preferences screen, read from the server's answer. */
class ChatViewModelTest {

    private fun response(json: String): ApolloResponse<NotificationSettingsQuery.Data> {
        val query = NotificationSettingsQuery()
        val data = query.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)
        return ApolloResponse.Builder(query, UUID.randomUUID(), data).build()
    }

    @Test
    fun eachSavableSettingBecomesARowInOrderAndMissingFlagsAreOff() {
        // The second setting has a null slug, and the third has a null title and null values for
        // most flags.
        val rows = ChatViewModel.toNotifications(response("""{"get_notifications":[
            {"slug":"loan_milestone","title":"Milestones","has_email":true,"email_enabled":true,"email_editable":false,
             "has_push":true,"push_enabled":false,"push_editable":true,"has_sms":false,"sms_enabled":false,"sms_editable":false},
            {"slug":null,"title":"Unsavable","has_email":true,"email_enabled":true,"email_editable":true,
             "has_push":true,"push_enabled":true,"push_editable":true,"has_sms":true,"sms_enabled":true,"sms_editable":true},
            {"slug":"chat","title":null,"has_email":null,"email_enabled":null,"email_editable":null,
             "has_push":true,"push_enabled":true,"push_editable":null,"has_sms":null,"sms_enabled":null,"sms_editable":null}
        ]}"""))

        // The setting with a null slug yields no row, and the remaining rows keep their order.
        assertEquals(listOf("loan_milestone", "chat"), rows.map { it.slug })
        val (milestone, chat) = rows
        assertTrue(milestone.email_enabled)
        assertFalse(milestone.email_editable)
        assertTrue(milestone.push_editable)
        // A null title becomes an empty string and null flags become false, while flags that are
        // set, such as push_enabled, are kept.
        assertEquals("", chat.title)
        assertTrue(chat.push_enabled)
        assertFalse(chat.push_editable)
        assertFalse(chat.has_email)
    }

    @Test
    fun noSettingsGiveNoRows() {
        // A null settings list gives an empty list, not an exception.
        assertTrue(ChatViewModel.toNotifications(response("""{"get_notifications":null}""")).isEmpty())
    }
}
