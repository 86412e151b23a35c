/*
 * Checks the appraisals screen against a canned REST loan answer holding two appraisals: the first
 * has two history events and the second has one. The test signs in by writing a servicer session
 * straight into session storage and opens the screen for the loan key. It waits until the
 * expandable list has both groups, then clicks the second event of the first appraisal. It expects
 * a PDF viewer to start with a report path built from that event's guid.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.widget.ExpandableListView
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.pdf.PdfViewerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * The loan sheet's appraisals button opens the loan's appraisal history, which lists the loan's appraisals from
 * the server, and a viewable event opens its report PDF.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class AppraisalsActivityTest {

    @Test
    fun listsTheAppraisalHistoryAndOpensAReport() {
        // Builds one viewable, already-read history event for the given guid and status.
        val event = { id: String, status: String -> """{"appraisal_history_guid": "$id", "status_description": "$status",
            "servicer_read": true, "event_ts": "2024-05-01T10:00:00Z", "image_url": "https://docs/$id.pdf", "viewable": true}""" }
        val loan = JSONObject("""{"guid": "loan-1", "appraisals": [
            {"appraisal_guid": "ap-1", "appraisal_histories": [${event("ev-1", "Ordered")}, ${event("ev-2", "Report received")}]},
            {"appraisal_guid": "ap-2", "appraisal_histories": [${event("ev-3", "Ordered")}]}]}""")
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/loan/loan-1", loan)))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            // Writing the session directly signs in as a servicer without going through a login
            // screen.
            SessionStorage(app).putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid"))
            val intent = Intent(app, AppraisalsActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1"))
            val activity = Robolectric.buildActivity(AppraisalsActivity::class.java, intent).setup().get()
            val list = activity.findViewById<ExpandableListView>(activity.resources.getIdentifier("list", "id", activity.packageName))
            assertTrue(Phone.idleUntil { list.expandableListAdapter.groupCount == 2 })
            assertTrue(backend.received.contains("GET /app_api/v1/loan/loan-1"))
            assertEquals(2, list.expandableListAdapter.getChildrenCount(0))

            list.expandGroup(0)
            // With group 0 expanded, the flat list positions are 0 for its header, 1 for ev-1 and
            // 2 for ev-2, so position 2 picks the report-received event.
            list.performItemClick(null, 2, 0)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PdfViewerActivity::class.java.name, started.component!!.className)
            // The expected path is built from the event's guid, not from its image_url field.
            assertEquals("/app_api/v1/view_doc/appraisal/ev-2", started.getStringExtra("URL_EXTRA"))
        } finally {
            backend.shutdown()
        }
    }
}
