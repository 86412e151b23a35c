package app.messages

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 27 (message inbox): the inbox built as the app builds it fetches a loan's push messages and shows their counts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class MessagesViewModelTest {

    @Test
    fun fetchingTheInboxShowsTheServersCounts() {
        val backend = Phone.backend(graphql = mapOf("PushMessageRecords" to """{"data":{"user":{"push_message_record_service":{
            "__typename":"PushMessageRecordService",
            "records":{"pageInfo":{"__typename":"PageInfo","hasNextPage":false,"endCursor":"c1"},"nodes":[
              {"__typename":"PushMessageRecord","id":"m1","effective_title":"Docs needed","message":"Upload your W-2",
               "action_type":"view_documents","detail":"Two years","marked_as_read":null,"created_at":"2024-04-01T12:00:00Z",
               "from_user":{"name":"Pat Lee","email":"pat@example.com"},"loanGuid":"L1","loanAppGuid":null,"contextTitle":"12 Elm St"}]},
            "unread_count":1,"total_count":1,"subtitle":"1 new"}}}}"""))
        try {
            val model = MessagesViewModel(Phone.signIn())
            Phone.idleUntil { model.messageUtils.messages.value != null } // the repository's first summary, unanswered

            val count = runBlocking { model.messageUtils.fetchPage(loanGuid = "L1") }
            Phone.idleUntil { model.messageUtils.messages.value?.subtitle != null }

            assertEquals(1, count)
            assertEquals(ChatSummary(unreadCount = 1, count = 1, subtitle = "1 new"), model.messageUtils.messages.value)
            assertEquals(1, model.messageUtils.getUnreadMessageCount())
            assertTrue(backend.received.contains("GRAPHQL PushMessageRecords"))
        } finally {
            backend.shutdown()
        }
    }
}
