/*
 * Tests how a credit order status parsed from a response body answers the polling checks. A
 * waiting status is not started. A success is both started and succeeded. A failure is started but
 * not succeeded, and it carries the server's error. A body that is not JSON raises an exception.
 */
package app.credit

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The credit order status the credit v1 flow polls until the order has started or failed. */
@RunWith(RobolectricTestRunner::class)
class CreditReportStatusTest {

    /**
     * Parses through the status's own serializer, in the same way a network response body would be
     * converted.
     */
    private fun parse(json: String) = CreditReportStatus.serializer.convert(json.toResponseBody())

    @Test
    fun waitingKeepsPollingSuccessIsReadyAndAFailureEndsWithItsError() {
        val waiting = parse("""{"status":"waiting"}""")!!
        val success = parse("""{"status":"success"}""")!!
        val failed = parse("""{"status":"failed","error":"Bureau unavailable"}""")!!

        // Polling continues while isStarted is false, so only a waiting status keeps the flow
        // polling.
        assertFalse(waiting.isStarted())
        assertTrue(success.isStarted())
        assertTrue(success.isSucceeded())
        assertTrue(failed.isStarted())
        assertFalse(failed.isSucceeded())
        assertEquals("Bureau unavailable", failed.error)
        assertNull(success.error)
    }

    @Test
    fun aBodyThatIsNotJsonIsAnError() {
        // A non-JSON body makes the converter throw JSONException rather than return null.
        assertThrows(org.json.JSONException::class.java) { parse("<html>502</html>") }
    }
}
