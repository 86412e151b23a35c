/*
 * Exercises BorrowerContextPickerQuery, whose contextPicker list holds rows of mixed types. Each
 * row's __typename decides which one of its fragment properties is filled, while the others stay
 * null. A shared parse helper runs the generated adapter over a JSON string, and the card string
 * supplies PropertyCard fields reused in both responses. The tests cover the single variable, flat
 * rows of four types, a ContextGroup that nests its own rows, and a row whose typename no fragment
 * matches.
 */
package app.graphql

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** Picking a loan context: the picker rows the screen is built from. */
class BorrowerContextPickerQueryTest {

    /**
     * The user GUID U1 is passed only to build the query and reach its adapter. Reading the
     * response does not use it.
     */
    private fun parse(json: String) = BorrowerContextPickerQuery("U1").adapter()
        .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /**
     * A field list without braces, spliced into larger JSON as $card so the top-level and grouped
     * PropertyCard rows share the same values. The three-quote raw-string delimiter plus the
     * opening quote of the title key make four quote marks at its start.
     */
    private val card = """"title":"12 Elm St","subtitle":"Purchase","description":"In process","alertCount":2,
        "accentColor":null,"guid":"L1","guidType":"loan","sac":"ABC","primaryAvatar":null,"primaryInitials":"JD",
        "secondaryAvatar":null,"secondaryInitials":null"""

    @Test
    fun theUserGuidIsSentAsTheOnlyVariable() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            // The user GUID is the constructor's positional argument. The length check below shows
            // it is the only key written.
            BorrowerContextPickerQuery("U1").serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
            flush()
        }
        val variables = JSONObject(buffer.readUtf8())
        assertEquals("U1", variables.getString("appUserGuid"))
        assertEquals(1, variables.length())
    }

    @Test
    fun eachRowIsReadIntoTheFragmentItsTypenameNames() {
        val data = parse("""{"contextPicker":[
            {"__typename":"Title","title":"Your loans","headingLevel":1,"count":3,"countColor":"red"},
            {"__typename":"PropertyCard",$card},
            {"__typename":"SmallButton","title":"Start","icon":null,"action":"new_loan_app","actionIcon":null,
             "appendedIcon":null,"appendedIconText":null,"inCard":true,"style":"primary","cardColor":null},
            {"__typename":"Spacer","space":8.5}]}""")

        // Destructuring takes the first four rows in order: title, property card, button and
        // spacer. The JSON holds exactly those four.
        val (title, property, button, spacer) = data.contextPicker
        assertEquals(3, title.titleFragment?.count)
        assertNull(title.propertyCardFragment)
        assertEquals("L1", property.propertyCardFragment?.guid)
        assertEquals(2, property.propertyCardFragment?.alertCount)
        assertNull(property.titleFragment)
        assertEquals("new_loan_app", button.smallButtonFragment?.action)
        assertEquals(true, button.smallButtonFragment?.inCard)
        // assertEquals on doubles takes a delta, and 0.0 requires the parsed space to be exactly
        // 8.5.
        assertEquals(8.5, spacer.spacerFragment!!.space, 0.0)
        assertNull(spacer.smallButtonFragment)
    }

    @Test
    fun aGroupKeepsItsOwnRowsAndAnUnknownRowKeepsOnlyItsTypename() {
        val data = parse("""{"contextPicker":[
            {"__typename":"ContextGroup","title":"Past loans","rows":[
              {"__typename":"PropertyCard",$card},{"__typename":"Spacer","space":4}]},
            {"__typename":"Banner","text":"new"}]}""")

        // Index 0 is the ContextGroup row. Its fragment carries its own rows list, whose entries
        // resolve through the same per-typename fragments as the top level.
        val group = data.contextPicker[0].contextGroupFragment
        assertNotNull(group)
        assertEquals("Past loans", group!!.title)
        assertEquals("ABC", group.rows[0].propertyCardFragment?.sac)
        // The nested spacer's space is the integer 4 in the JSON, yet it reads back as the double
        // 4.0.
        assertEquals(4.0, group.rows[1].spacerFragment!!.space, 0.0)
        val unknown = data.contextPicker[1]
        // Banner matches no fragment, so the row keeps only its __typename. The elvis chain below
        // is null only when all five fragments are null.
        assertEquals("Banner", unknown.__typename)
        assertNull(unknown.propertyCardFragment ?: unknown.titleFragment ?: unknown.smallButtonFragment
            ?: unknown.contextGroupFragment ?: unknown.spacerFragment)
    }
}
