/*
 * Opens CreditReportsActivity for a LOAN_APP key. The session is written straight into
 * SessionStorage rather than through Phone.signIn. The test checks the list that the screen fills
 * from the canned GET /app_api/v1/credit_reports reply. Views are found by resource name through
 * getIdentifier. Each row is built by calling the adapter's getView, so the borrower names are
 * read from the same rows the adapter would supply to the list.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/** The credit-reports screen, opened for a loan app, shows its title and the loan's reports from the server. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CreditReportsActivityTest {

    @Test
    fun showsTheLoansCreditReportsUnderItsTitle() {
        // Two reports, each with one bureau score and its own borrower. Only the borrowers'
        // full_name values and their order are asserted.
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/credit_reports": {"credit_reports": [
            {"guid": "cr-1", "order_date": "2024-03-01", "viewable_report": true, "borrower_score_transunion": "712",
             "owner": {"owner_guid": "o-1", "loan_borrower": {"full_name": "Ann Borrower"}}},
            {"guid": "cr-2", "order_date": "2024-04-01", "viewable_report": true, "borrower_score_experian": "705",
             "owner": {"owner_guid": "o-2", "loan_borrower": {"full_name": "Bo Buyer"}}}]}}}"""))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            // Token, user id, servicer account type and active flag are stored before the activity
            // is built.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "active" to true))
            val intent = Intent(app, CreditReportsActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "la-1"))
            val screen = Robolectric.buildActivity(CreditReportsActivity::class.java, intent).setup().get()
            val list = screen.findViewById<ListView>(app.resources.getIdentifier("list_view", "id", app.packageName))
            // Waits for both reports; requiring exactly 2 also rules out extra rows.
            assertTrue(Phone.idleUntil { list.adapter.count == 2 })
            val title = screen.findViewById<TextView>(app.resources.getIdentifier("toolbarTitle", "id", app.packageName))
            assertEquals("Credit reports", title.text.toString())
            // getView with a null convertView inflates a fresh row for each position, and
            // borrower_name is read from it. The names must come out in the reply's order.
            val names = (0 until 2).map { list.adapter.getView(it, null, list).findViewById<TextView>(
                app.resources.getIdentifier("borrower_name", "id", app.packageName)).text.toString() }
            assertEquals(listOf("Ann Borrower", "Bo Buyer"), names)
            assertTrue(backend.received.any { it.startsWith("GET /app_api/v1/credit_reports") })
        } finally {
            backend.shutdown()
        }
    }
}
