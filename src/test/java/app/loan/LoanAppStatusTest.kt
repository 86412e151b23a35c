/*
 * Tests LoanAppStatus as read by its descriptor's converter and written back by toSerializedMap.
 * The read helper wraps a JSON string in an OkHttp ResponseBody, as a network answer arrives. The
 * cases cover loosely typed values, missing fields, text that is not JSON and a round trip.
 */
package app.loan

import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Continuing a loan application and the loan-app actions: the loan-app status the server answers with. */
@RunWith(RobolectricTestRunner::class)
class LoanAppStatusTest {

    private fun read(json: String) = LoanAppStatus.descriptor.convert(json.toResponseBody())

    @Test
    fun theStatusNamesItsLoanAppAndProgress() {
        // Values come in mixed types: "true" and 1 read as true, "no" as false, and "3" as the
        // number 3.
        val status = read("""{"loan_app_id":"A1","started":"true","has_loan":1,"use_embedded":true,
            "rejected":"no","phases_complete":"3","total_phases":7,"submitted":false}""")!!

        // The bare loan_app_id becomes a LoanKey of type LOAN_APP.
        assertEquals(LoanKey(LoanType.LOAN_APP, "A1"), status.loanAppID)
        assertEquals(true, status.inProgress)
        assertEquals(true, status.hasLoan)
        assertEquals(true, status.useEmbedded)
        assertEquals(false, status.rejected)
        assertEquals(3, status.phasesComplete)
        assertEquals(7, status.totalPhases)
    }

    @Test
    fun missingFieldsGiveANotStartedAppOfOnePhase() {
        val status = read("{}")!!

        assertNull(status.loanAppID)
        // An empty object equals a default-constructed LoanAppStatus, so the parser's defaults and
        // the constructor's defaults must agree.
        assertEquals(LoanAppStatus(), status)
        // Text that is not JSON throws instead of giving null.
        assertThrows(org.json.JSONException::class.java) { read("not json") }
    }

    @Test
    fun theStatusWrittenOutReadsBackTheSame() {
        val status = LoanAppStatus(LoanKey(LoanType.LOAN_APP, "A1"), inProgress = true, allowChanges = true,
            phasesComplete = 2, totalPhases = 5, submitted = true)

        // The serialized map goes through JSON text and back through the converter, so the written
        // keys must be the ones the reader expects.
        assertEquals(status, read(JSONObject(status.toSerializedMap()).toString()))
    }
}
