/*
 * Checks both directions of BorrowerContextCheckQuery: how its optional GUID arguments become
 * request variables, and how its adapter reads a response. Each test drives the Apollo serializer
 * or adapter directly over an in-memory okio Buffer, so no server is involved. The first test
 * writes variables and inspects them as JSON. The second parses a literal response and reads the
 * nested context fields.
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BorrowerContextCheckQueryTest {

    @Test
    fun onlyTheGuidsGivenAreSent() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            // serializeVariables writes only bare name/value pairs, so the test opens and closes
            // the enclosing object itself. Flush runs before the buffer is read so every written
            // byte is in it.
            beginObject()
            // Only loanGuid is given. The two other GUIDs stay at their defaults, and the has()
            // checks below show those defaults write no key at all.
            BorrowerContextCheckQuery(loanGuid = Optional.Present("L1")).serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
            flush()
        }
        val variables = JSONObject(buffer.readUtf8())
        assertEquals("L1", variables.getString("loanGuid"))
        assertFalse(variables.has("appUserGuid"))
        assertFalse(variables.has("loanAppGuid"))
    }

    @Test
    fun theContextAndTheLoanAreReadFromTheResponse() {
        // sideMenuSubtitle, loanAppGuid and loan are explicit JSON nulls, so the adapter must
        // accept null in each of those fields.
        val json = """{"contextPickerContext":{"sideMenuTitle":"12 Elm St","sideMenuSubtitle":null,"appUserGuid":"U1",
            "loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":true},"loan":null}"""
        // The query is built with all defaults because only its response adapter is exercised
        // here.
        val data = BorrowerContextCheckQuery().adapter()
            .fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

        assertEquals("12 Elm St", data.contextPickerContext?.sideMenuTitle)
        assertEquals(true, data.contextPickerContext?.showSwitchLoan)
        assertNull(data.contextPickerContext?.loanAppGuid)
        assertNull(data.loan)
    }
}
