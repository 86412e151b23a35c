package com.ralmetia.verification.controllers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 50: the loan-app sheet's VOIE action opens income and employment verification with a tab per borrower of the loan app;
 * a ready report shows, and its menu opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class VOIEActivityTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun showsTheLoanAppsBorrowers() {
        val person = { first: String -> """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower",
            "email": "${first.lowercase()}@example.com", "home_phone": null, "cell_phone": "5550100", "work_phone": null}""" }
        val order = """{"__typename": "VOIEOrderType", "guid": "vo-1", "loanDocGuid": "ld-1", "isRefreshing": false, "orderType": "voie",
            "report": {"__typename": "VOIEReportType", "reportId": "r-1", "employers": [{"__typename": "VOIEEmployerType", "confidence": 100,
              "employerName": "Acme Corp", "grossMonthlyIncome": 8500.0}]}, "reportApproved": true, "reportReady": true,
            "reportReadyAt": "2024-05-01T10:00:00Z", "reportRefreshedAt": null, "updatedAt": "2024-05-01T10:00:00Z"}"""
        val backend = Phone.backend(JSONObject("""{"graphql": {"getVOIELoanAppDetails": {"data": {"user_loan_app":
            {"borrower": ${person("Ann")}, "co_borrower": ${person("Ben")}}}}, "getVOIEOrders": {"data": {"voieOrders": [$order]}}}}"""))
        try {
            Phone.online()
            val application = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(application).putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid", "voie_enabled" to true))
            val intent = Intent(application, VOIEActivity::class.java).putExtra("VOIE_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val activity = Robolectric.buildActivity(VOIEActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf("Ann Borrower", "Ben Borrower")) })
            assertTrue(texts(activity.window.decorView).contains("Ann Borrower"))
            assertFalse(activity.isFinishing)
            assertTrue(backend.received.contains("GRAPHQL getVOIELoanAppDetails"))
            // The ready report shows, and its menu offers to call the borrower.
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).contains("Acme Corp") })
            org.robolectric.Shadows.shadowOf(activity).clickMenuItem(app.R.id.moreOptions)
            assertTrue(Phone.idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()
                .contains(activity.getString(app.R.string.call_borrower, "Ann Borrower")) })
        } finally {
            backend.shutdown()
        }
    }
}
