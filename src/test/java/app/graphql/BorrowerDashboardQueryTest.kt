/*
 * Covers BorrowerDashboardQuery in both directions. The first test shows how its three optional
 * context arguments become variables. The second reads dashboardDetails, a list of nullable
 * sections that each hold nullable items. Every item resolves through
 * borrowerDashboardItemsFragment, where __typename picks which sub-fragment is filled. The
 * response nests a feed card with a subtitle, a flex row with its own content and a divider, then
 * a document section of folder header, document, add-document pane and quick-link card.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The borrower home dashboard: the dashboard sections and the cards, links and documents they hold. */
class BorrowerDashboardQueryTest {

    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    @Test
    fun theDashboardIsAskedForTheChosenContextOnly() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            // Three Optional states: Present("L1") writes the value, Absent writes no key, and
            // Present(null) writes an explicit JSON null. The key set below shows the third
            // positional argument is appUserGuid.
            BorrowerDashboardQuery(Optional.Present("L1"), Optional.Absent, Optional.Present(null)).serializeVariables(this, scalars)
            endObject()
            flush()
        }
        val sent = JSONObject(buffer.readUtf8())

        // org.json key sets are unordered, so they are compared as sets. The Absent second
        // argument leaves no key.
        assertEquals(setOf("loanGuid", "appUserGuid"), sent.keySet())
        assertEquals("L1", sent.getString("loanGuid"))
        // JSONObject.isNull is also true for a missing key, so the key-set check above is what
        // proves appUserGuid was sent as a null.
        assertEquals(true, sent.isNull("appUserGuid"))
    }

    @Test
    fun eachSectionKeepsItsCardsInOrder() {
        // Section 0 holds a feed card, a call-to-action card and a null item. Section 1 is null.
        // Section 2 holds the document items.
        val json = """{"dashboardDetails":[
          {"content":[
            {"__typename":"DashboardFeedCard","title":"Welcome","cardSubtitle":"Your loan","titleDivider":true,
             "illustration":"house","mobileFooterText":"More","mobileFooterAction":"expandProgress","content":[
               {"__typename":"Subtitle","subtitle":"Closing soon","icon":null},
               {"__typename":"FlexRow","content":[{"__typename":"Tidbit","key":"Rate","value":"6.1%","size":"large"},
                 {"__typename":"QuickLink","title":"Calculator","action":"open_calculator","actionUrl":null,"launchBrowser":false}]},
               {"__typename":"Divider","show":false}]},
            {"__typename":"DashboardCallToActionCard","title":"Finish your application","callToActionSubtitle":null,
             "illustration":null,"description":null,"callToActionText":"Continue","actionType":"continueLoanApp","actionUrl":null},
            null]},
          null,
          {"content":[
            {"__typename":"FolderHeader","docUploadHeaderTitle":"Income","subtitle":"2 of 3","subtitleColor":null,"description":null},
            {"__typename":"Document","documentGuid":"D1","documentTitle":"W-2","status":"rejected","accentColor":"red",
             "documentAction":"viewDocuments","actionIcon":null,"url":"https://docs.invalid/D1"},
            {"__typename":"AddDocPane","addDocPaneIcon":"plus","text":"Add a file","action":"uploadDocument"},
            {"__typename":"QuickLinkCard","quickLinks":[{"__typename":"QuickLink","title":"Rates","action":"web",
              "actionUrl":"https://rates.invalid","launchBrowser":true}]}]}]}"""

        // All three arguments are Absent because only the response adapter is exercised.
        val sections = BorrowerDashboardQuery(Optional.Absent, Optional.Absent, Optional.Absent).adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars).dashboardDetails

        val home = sections[0]!!.content!!
        val feed = home[0]!!.borrowerDashboardItemsFragment.feedCardFragment!!
        assertEquals("expandProgress", feed.mobileFooterAction)
        assertEquals("Closing soon", feed.content!![0].subtitle?.subtitle)
        // A FlexRow item is reached through container, whose content is itself an item list: a
        // Tidbit, then a QuickLink.
        val row = feed.content!![1].container!!.content!!
        assertEquals("6.1%", row[0].tidbit?.value)
        assertEquals("open_calculator", row[1].quickLink?.action)
        // show is false in the JSON. Asserting false rather than null proves the Divider was read
        // into flag.
        assertEquals(false, feed.content!![2].flag?.show)
        assertEquals("continueLoanApp", home[1]!!.borrowerDashboardItemsFragment.callToActionCardFragment?.actionType)
        assertNull(home[2])
        assertNull(sections[1])

        // Every item in section 2 is non-null, so !! is used while mapping each to its dashboard
        // fragment.
        val docs = sections[2]!!.content!!.map { it!!.borrowerDashboardItemsFragment }
        assertEquals("Income", docs[0].folderHeaderFragment?.docUploadHeaderTitle)
        assertEquals("rejected", docs[1].documentFragment?.status)
        assertEquals("D1", docs[1].documentFragment?.documentGuid)
        assertEquals("uploadDocument", docs[2].addDocPaneFragment?.action)
        // single() also asserts the quick-link card holds exactly one link.
        assertEquals(true, docs[3].quickLinkCardFragment!!.quickLinks.single().launchBrowser)
        // The quick-link card leaves documentFragment null, though both item types share one
        // fragment.
        assertNull(docs[3].documentFragment)
    }
}
