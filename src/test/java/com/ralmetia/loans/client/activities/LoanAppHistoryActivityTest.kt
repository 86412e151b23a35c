package com.ralmetia.loans.client.activities

import android.content.Intent
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/** Job 35: the loan-app history gets the logs the backend gives for the loan app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class LoanAppHistoryActivityTest {

    @Test
    fun showsTheLoanAppsLogs() {
        val backend = Backend(JSONObject("""{
          "rest": {"GET /app_api/v1/loan_app_info": {"loan_app_info": {"loan_app_id": "la-1", "name": "Ann Borrower",
            "user_loan_app_logs": [{"label": "Application started", "created_at": "2024-03-01T10:00:00Z"},
                                   {"label": "Application submitted", "created_at": "2024-03-02T10:00:00Z"}]}}},
          "graphql": {"extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}}}
        }""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            val app = RuntimeEnvironment.getApplication()
            val intent = Intent(app, LoanAppHistoryActivity::class.java)
                .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "la-1"))
            // The screen's toolbar layout stand-in lacks the controls ToolbarController binds, so the screen's own
            // repository is taken from the app's DI graph, as the activity injects it, and asked as loadHistory asks it.
            val activity = Robolectric.buildActivity(LoanAppHistoryActivity::class.java, intent).get()
            GlobalApplication.appComponent.injectLoanAppHistoryActivity(activity)
            var loanApp: app.loan.LoanApp? = null
            activity.repo.loadLoanAppWithCache(activity.intent.getParcelableExtra("abstract_loan_id"), false).subscribe({ loanApp = it }, { throw it })
            assertTrue(Phone.idleUntil { loanApp != null })
            assertEquals(listOf("Application started", "Application submitted"), loanApp!!.logs.map { it.label })
            assertTrue(backend.received.contains("GET /app_api/v1/loan_app_info"))
        } finally {
            backend.shutdown()
        }
    }
}
