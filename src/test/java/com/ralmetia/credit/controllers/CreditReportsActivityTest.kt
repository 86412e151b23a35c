package com.ralmetia.credit.controllers

import app.credit.CreditReport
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
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/**
 * Job 44: the credit reports of a loan app, as the credit-reports screen's refresh fetches them. The screen's toolbar
 * layout stand-in lacks the toolbar onCreate binds, so the screen is injected from the app's DI graph as it injects
 * itself and its credit manager is asked as refresh asks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class CreditReportsActivityTest {

    @Test
    fun listsTheLoansCreditReportsWithTheirScores() {
        val backend = Backend(JSONObject("""{"rest": {"GET /app_api/v1/credit_reports": {"credit_reports": [
            {"guid": "cr-1", "order_date": "2024-03-01", "viewable_report": true, "borrower_score_transunion": "712",
             "borrower_score_equifax": "n/a", "borrower_score_experian": "705",
             "owner": {"owner_guid": "o-1", "loan_borrower": {"full_name": "Ann Borrower"}}}]}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            val screen = Robolectric.buildActivity(CreditReportsActivity::class.java).get()
            GlobalApplication.appComponent.injectCreditReportsActivity(screen)
            var reports: List<CreditReport>? = null
            screen.creditUtils.fetchOrders(LoanKey(LoanType.LOAN_APP, "la-1")).subscribe({ reports = it }, { throw it })
            assertTrue(Phone.idleUntil { reports != null })
            val report = reports!!.single()
            assertEquals("cr-1", report.guid)
            assertTrue(report.viewableReport)
            assertEquals("Ann Borrower", report.owner?.loanBorrower?.fullName)
            // A bureau without a numeric score is left out of the scores the row shows.
            assertEquals(listOf("712", "705"), report.borrowerScores.map { it.score })
            assertTrue(backend.received.contains("GET /app_api/v1/credit_reports"))
        } finally {
            backend.shutdown()
        }
    }
}
