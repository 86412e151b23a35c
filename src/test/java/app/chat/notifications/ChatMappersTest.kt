/*
 * Tests the extension mappers that turn chat query data into participants and channels. Contact
 * data comes from small helpers. Message data is parsed from JSON through the query's own adapter,
 * with a Date adapter registered for the date scalar. Context nodes are built directly. The
 * channel test supplies its ChatStore as a dynamic proxy, so the failure date can be controlled
 * per channel guid.
 */
package app.chat.notifications

import app.chat.ChatStore
import app.chat.LoanChatParticipant
import app.chat.LoanTeamChatParticipant
import app.chat.UserChatParticipant
import app.dashboard.fragment.MessageDetail
import app.graphql.GetChatContextsQuery
import app.graphql.GetChatMessagesQuery
import app.graphql.GetContactsByContextQuery
import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** The chat mappers the contextual chat builds its participant lists and channels with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ChatMappersTest {

    /**
     * Only guid, type and isMe vary between contacts. The first name is the guid in upper case,
     * and the ids asserted below are the guids themselves.
     */
    private fun contact(guid: String, type: String?, isMe: Boolean = false) = GetContactsByContextQuery.Node(
        guid = guid, firstName = guid.uppercase(), lastName = "X", contactTypeFormatted = type,
        contactType = type, isMe = isMe, email = null, profileImageUrl = null
    )

    private fun contacts(vararg nodes: GetContactsByContextQuery.Node) =
        GetContactsByContextQuery.Data(GetContactsByContextQuery.ChatContextContacts(nodes.toList()))

    /**
     * Maps the ISO8601DateTime scalar to java.util.Date, so createdAt strings are read as Date
     * values.
     */
    private val dates = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "java.util.Date"), DateAdapter())
        .build()

    @Test
    fun aPageOfServerMessagesBecomesDeliveredMessagesWithTheirAttachments() {
        // The trailing null node checks that an absent message is skipped, which leaves a single
        // channel message.
        val json = """{"channel":{"guid":"CH1","messages":{"__typename":"ChannelMessageConnection",
            "pageInfo":{"endCursor":"c2","hasNextPage":true},"nodes":[
            {"__typename":"ChannelMessage","guid":"M1","message":"Signed copy attached","createdAt":"2024-03-01T15:00:00Z",
             "fromMe":false,"user":{"name":"Ann Lee"},"isSystemMessage":false,"attachments":[
               {"__typename":"ChannelMessageAttachment","guid":"A1","attachmentType":"image/png","imageThumbnailUrl":"/t/A1",
                "fileUrl":"/f/A1","fileType":"png","displayText":"scan.png","objectType":null,"objectGuid":null}]},
            null]}}}"""
        // Reading through the query's response adapter yields the same Data type that the mapper
        // receives in the app.
        val data = GetChatMessagesQuery(Optional.Present("CH1"), Optional.Absent, Optional.Absent).adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), dates)

        val message = data.toChannels().single()

        assertEquals("M1", message.details.messageGuid)
        assertEquals("CH1", message.details.channelGuid)
        assertEquals("Ann Lee", message.details.name)
        // These epoch milliseconds equal the createdAt instant in the JSON, so the Z offset is
        // honoured as UTC.
        assertEquals(Date(1709305200000), message.details.date)
        // Messages that came from the server count as delivered.
        assertTrue(message.details.isDelivered)
        val attachment = message.attachments.single()
        assertEquals("M1", attachment.parentMessageGuid)
        assertEquals("image/png", attachment.attachmentType)
        assertEquals("/f/A1", attachment.fileUrl)
        assertEquals("/t/A1", attachment.imageThumbnailUrl)
        assertEquals("scan.png", attachment.displayText)
        // An attachment that arrived with a server message counts as uploaded, and it takes its
        // parent guid from that message.
        assertTrue(attachment.isUploaded)
    }

    @Test
    fun theTeamLeavesOutMeAndPartnersAndIsNamedAfterTheServicer() {
        val data = contacts(
            contact("me", "borrower", isMe = true),
            contact("lo", "servicer"),
            contact("agent", "partner"),
            contact("proc", "processor"),
        )

        // toTeams returns two entries, destructured here as the servicer user and the loan team
        // participant.
        val (servicer, team) = data.toTeams()

        assertEquals("lo", (servicer as UserChatParticipant).id)
        team as LoanTeamChatParticipant
        // The team id is the servicer's guid followed by LoanTeam, so lo gives loLoanTeam.
        assertEquals("loLoanTeam", team.id)
        // Team members keep contact order. The contact that is me and the partner are dropped,
        // which leaves lo and proc.
        assertEquals(listOf("lo", "proc"), team.team.map { it.userGuid })
    }

    @Test
    fun noTeamWhenEveryContactIsMeOrAPartner() {
        val teams = contacts(contact("me", "borrower", isMe = true), contact("agent", "partner")).toTeams()

        // With only me and a partner there is neither a servicer nor a team, so both entries are
        // null.
        assertEquals(listOf(null, null), teams)
    }

    @Test
    fun partnersAreServicersOnlyWhenAskedFor() {
        val data = contacts(contact("me", "servicer", isMe = true), contact("lo", "servicer"), contact("agent", "partner"))

        // The user's own servicer contact is left out in both cases, and the partner is added only
        // when includePartner is true.
        assertEquals(listOf("lo"), data.toServicers(includePartner = false).map { it.id })
        assertEquals(listOf("lo", "agent"), data.toServicers(includePartner = true).map { it.id })
    }

    @Test
    fun aLoanContextAlsoGivesItsLoanTeamCopyAndUnnamedOrUndescribedContextsFallBackOrDrop() {
        val updated = Date(5_000)
        // The first node is a full loan context, the second has no name, the third has no
        // description, and the fourth is null.
        val data = GetChatContextsQuery.Data(GetChatContextsQuery.ChatContexts(listOf(
            GetChatContextsQuery.Node("12 Elm St", "Purchase", "L1", "loan", updated, "U1"),
            GetChatContextsQuery.Node(null, "General", "C1", "support", null, "U2"),
            GetChatContextsQuery.Node("No description", null, "C2", "loan", null, "U3"),
            null,
        )))

        val groups = data.toParticipantGroups()

        // A non-loan context has no loan-team copy: its slot stays null.
        assertEquals(4, groups.size)
        assertNull(groups[3])
        // The first three entries are, in order, the loan context, its loan team copy and the
        // support context.
        val (loan, team, support) = groups.take(3).map { it as LoanChatParticipant }
        // An id joins the node's U1 value with whether the entry is the team copy, so the two
        // entries become U1false and U1true.
        assertEquals("U1false", loan.id)
        assertEquals("Loan Team", team.contextType)
        assertEquals("U1true", team.id)
        // The team copy's subtitle puts "Loan team:" before the context's description.
        assertEquals("Loan team: Purchase", team.subtitle)
        assertEquals(updated, team.date)
        assertEquals("support", support.displayName)
        // The unnamed context shows its support value as its display name, and with no update date
        // it is dated at epoch zero.
        assertEquals(Date(0), support.date)
    }

    @Test
    fun aNonLoanContextWithoutAnyNameIsRejected() {
        // With neither a name nor a type, the node gives null instead of participants.
        assertNull(GetChatContextsQuery.Node(null, "d", "C", null, null, "U").toParticipants())
    }

    @Test
    fun aChannelIsDatedByItsLastMessageOrByALaterFailedSend() {
        val failedAt = Date(9_000)
        // The proxy answers getDate with failedAt only when asked for CH1. Every other call
        // returns null.
        val store = Proxy.newProxyInstance(ChatStore::class.java.classLoader, arrayOf(ChatStore::class.java)) { _, method, args ->
            if (method.name == "getDate" && args?.get(0) == "CH1") failedAt else null
        } as ChatStore
        // The message is dated at 1000 ms, earlier than the failure at 9000 ms in the store, so
        // the store's date should win.
        val detail = MessageDetail("17", "CH1", null, null, null, Date(1_000), null, null)

        val stored = detail.toChannelDetail(store).details
        val fresh = detail.toChannelDetail().details

        // With the store, the later failure time becomes both updatedAt and lastFailedMessage, and
        // the id "17" is parsed to the number 17.
        assertEquals(failedAt, stored.updatedAt)
        assertEquals(failedAt, stored.lastFailedMessage)
        assertEquals(17, stored.channelId)
        assertEquals(Date(1_000), fresh.updatedAt)
        // Without a store there is no failure to apply, so lastFailedMessage falls back to epoch
        // zero and updatedAt keeps the message date.
        assertEquals(Date(0), fresh.lastFailedMessage)
        assertEquals("", fresh.displayName)
        assertTrue(!fresh.isUnread)
    }
}
