package com.ralmetia.loans.client.activities

import android.content.Intent
import android.widget.ExpandableListView
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import com.ralmetia.pdf.PdfViewerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/** Job 51: the appraisal history lists the loan's appraisals from the server, and a viewable event opens its report PDF. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class AppraisalsActivityTest {

    @Test
    fun listsTheAppraisalHistoryAndOpensAReport() {
        val loan = JSONObject("""{"guid":"loan-1","appraisals":[{"appraisal_guid":"ap-1","appraisal_histories":[
            {"appraisal_history_guid":"ev-1","status_description":"Report received","servicer_read":true,
             "event_ts":"2024-05-01T10:00:00Z","image_url":"https://docs/report.pdf","viewable":true}]}]}""")
        val backend = Backend(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/loan/loan-1", loan))).start()
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            val intent = Intent(app, AppraisalsActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1"))
            val activity = Robolectric.buildActivity(AppraisalsActivity::class.java, intent).setup().get()
            val list = activity.findViewById<ExpandableListView>(activity.resources.getIdentifier("list", "id", activity.packageName))
            assertTrue(Phone.idleUntil { list.expandableListAdapter.groupCount > 0 })
            assertTrue(backend.received.contains("GET /app_api/v1/loan/loan-1"))
            assertEquals(1, list.expandableListAdapter.getChildrenCount(0))

            list.expandGroup(0)
            list.performItemClick(null, 1, 0)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(PdfViewerActivity::class.java.name, started.component!!.className)
            assertEquals("/app_api/v1/view_doc/appraisal/ev-1", started.getStringExtra("URL_EXTRA"))
        } finally {
            backend.shutdown()
        }
    }
}
