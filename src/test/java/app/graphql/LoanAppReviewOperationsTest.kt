/*
 * Tests two loan-app operations. GetLoanAppDataQuery is read from a response with nullable dates,
 * a note, and a log list that may contain null entries. RejectLoanAppMutation is checked both for
 * the variables it sends and for the result it reads back. A generic parse extension runs any
 * operation's adapter over a JSON string with the date scalar registered, so both operations share
 * one parsing path.
 */
package app.graphql

import app.mapper2.DateAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A loan officer works a borrower's 1003: the notes, history log and the send-back for revision. */
class LoanAppReviewOperationsTest {

    private val scalars = CustomScalarAdapters.Builder()
        .add(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter()).build()

    /**
     * An extension on Operation<D>, so the result is that operation's own Data type and callers
     * reach its fields without casts.
     */
    private fun <D : Operation.Data> Operation<D>.parse(json: String): D =
        adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), scalars)

    @Test
    fun theLoanAppGivesItsNoteHistoryAndWhetherItMayBeSentBack() {
        // The log list has a null between two entries to check that positions are kept.
        val app = GetLoanAppDataQuery("A1").parse("""{"user_loan_app":{"allow_return":true,
            "preapp_sent_date":null,"prequal_sent_date":"2024-01-05T00:00:00Z","submitted_by_lo":false,
            "user_loan_app_note":{"note":"Call about income","updated_at":"2024-01-06T09:30:00Z"},
            "user_loan_app_logs":[{"id":"1","label":"Started","created_at":"2024-01-01T00:00:00Z"},null,
              {"id":"2","label":"Submitted","created_at":"2024-01-04T00:00:00Z"}]}}""").user_loan_app!!

        assertTrue(app.allow_return)
        assertNull(app.preapp_sent_date)
        // prequal_sent_date parses through DateAdapter to the epoch milliseconds of its UTC
        // string, while the null preapp_sent_date stays null.
        assertEquals(1704412800000L, app.prequal_sent_date?.time)
        assertEquals("Call about income", app.user_loan_app_note?.note)
        assertEquals(listOf("Started", null, "Submitted"), app.user_loan_app_logs!!.map { it?.label })
        // created_at is read without a safe call, so within a log entry it is non-nullable, unlike
        // the entry itself.
        assertEquals(1704326400000L, app.user_loan_app_logs!![2]!!.created_at.time)
    }

    @Test
    fun sendingBackNamesTheAppAndTheReasonAndReadsTheRejection() {
        val buffer = Buffer()
        BufferedSinkJsonWriter(buffer).apply {
            beginObject()
            // The app GUID goes out under the key guid and the reason under message.
            RejectLoanAppMutation("A1", "Please add your employer").serializeVariables(this, scalars)
            endObject()
            flush()
        }
        val sent = JSONObject(buffer.readUtf8())
        assertEquals("A1", sent.getString("guid"))
        assertEquals("Please add your employer", sent.getString("message"))

        // A different message, x, is used here because the variables do not affect parsing.
        val data = RejectLoanAppMutation("A1", "x").parse("""{"reject_user_loan_app":{"user_loan_app":{"rejected":true}}}""")
        assertEquals(true, data.reject_user_loan_app?.user_loan_app?.rejected)
    }
}
