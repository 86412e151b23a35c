/*
 * Tests the generated Apollo query for a loan's document portal in both directions: the variables
 * it writes and the response it parses. Variables are serialized into an okio Buffer inside a JSON
 * object and read back with org.json, so a test can check exactly which keys go out. The response
 * test feeds a hand-written list through the query's adapter. Each item is then read through its
 * fragment, on the branch (link, documentSet or document) that matches its __typename.
 */
package app.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The document portal: the folders, banner and documents of a loan's portal page. */
class ValvoRioQueryTest {

    @Test
    fun aFolderPageIsAskedForByItsFolderAndLoan() {
        val buffer = Buffer()
        // The test opens and closes the enclosing object around serializeVariables itself, and
        // flushes so the written bytes reach the buffer before readUtf8.
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            // The first and fourth arguments are Present and the middle two Absent. The expected
            // key set shows that Absent variables are left out of the request, not sent as null.
            ValvoRioQuery(Optional.Present("L1"), Optional.Absent, Optional.Absent, Optional.Present("F1"))
                .serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
            flush()
        }
        val sent = JSONObject(buffer.readUtf8())

        assertEquals(setOf("loanGuid", "folderGuid"), sent.keySet())
        assertEquals("F1", sent.getString("folderGuid"))
    }

    @Test
    fun thePortalGivesItsBannerFoldersAndDocuments() {
        // Three typenames appear, plus a second document whose fields are all null and a trailing
        // null entry, so the list must allow null elements.
        val json = """{"valvoRio":[
          {"__typename":"HeroBanner","bannerTitle":"Your documents","subtitle":"All in one place","image":"docs",
           "fullScreen":false,"wrapInCard":true},
          {"__typename":"CardSlider","sliderTitle":{"__typename":"Title","title":"Folders","headingLevel":2,"count":2,"countColor":null},
           "cards":[{"__typename":"DocumentFolderCard","title":"Income","subtitle":"3 files","image":null,"guid":"F1"},
                    {"__typename":"DocumentFolderCard","title":"Assets","subtitle":null,"image":null,"guid":"F2"}]},
          {"__typename":"DocumentCardButton","docButtonIcon":"pdf","docButtonIconColor":null,"title":"W-2 2023",
           "docButtonSubtitle":"Uploaded","docButtonActionIcon":null,"documentType":"loan_doc","documentGuid":"D1"},
          {"__typename":"DocumentCardButton","docButtonIcon":null,"docButtonIconColor":null,"title":"Pending",
           "docButtonSubtitle":null,"docButtonActionIcon":null,"documentType":null,"documentGuid":null},
          null]}"""

        val items = ValvoRioQuery(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent).adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty).valvoRio

        // The items checked here are present, so !! is used, and the fields sit on the fragment
        // branch for the item's __typename.
        val banner = items[0]!!.fragment.link!!
        assertEquals("Your documents", banner.bannerTitle)
        assertEquals(true, banner.wrapInCard)
        val folders = items[1]!!.fragment.documentSet!!
        assertEquals(2, folders.sliderTitle?.count)
        assertEquals(listOf("F1", "F2"), folders.cards!!.map { it.guid })
        val document = items[2]!!.fragment.document!!
        assertEquals("D1", document.documentGuid)
        // canView is not in the JSON. It is true for the document that has a type and a guid, and
        // false for the one where both are null.
        assertTrue(document.canView)
        assertFalse(items[3]!!.fragment.document!!.canView)
        // The null in the JSON list stays a null element instead of being dropped.
        assertNull(items[4])
    }
}
