/*
 * Opens the loan app history for one loan app, with a servicer session written straight into
 * session storage. A canned backend answers the loan app info REST call and an extraLoanAppData
 * GraphQL query. The test waits until the second log label shows. It then checks that the screen
 * ends with each label followed by its date in month, day, year form, in the order the backend
 * gave them, and that the REST call was made.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/** The loan-app history lists the loan app's log entries the backend gives, with their dates. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LoanAppHistoryActivityTest {

    @Test
    fun showsTheLoanAppsLogs() {
        val backend = Phone.backend(JSONObject("""{
          "rest": {"GET /app_api/v1/loan_app_info": {"loan_app_info": {"loan_app_id": "la-1", "name": "Ann Borrower",
            "user_loan_app_logs": [{"label": "Application started", "created_at": "2024-03-01T10:00:00Z"},
                                   {"label": "Application submitted", "created_at": "2024-03-02T10:00:00Z"}]}}},
          "graphql": {"extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}}}
        }"""))
        try {
            val app = RuntimeEnvironment.getApplication() as com.ralmetia.GlobalApplication
            Phone.online()
            // The session holds an active, unlocked servicer account with an update time of now.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "guid" to "lo-guid",
                "active" to true, "accountLocked" to false, "session_last_updated" to System.currentTimeMillis().toString()))
            val intent = Intent(app, LoanAppHistoryActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "la-1"))
            val history = Robolectric.buildActivity(LoanAppHistoryActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "Application submitted" in Phone.texts(history) })
            // Only the last four texts are compared, so any header texts above the list do not
            // affect the check.
            assertEquals(listOf("Application started", "Mar 1, 2024", "Application submitted", "Mar 2, 2024"),
                Phone.texts(history).takeLast(4))
            assertTrue(backend.received.contains("GET /app_api/v1/loan_app_info"))
        } finally {
            backend.shutdown()
        }
    }
}
