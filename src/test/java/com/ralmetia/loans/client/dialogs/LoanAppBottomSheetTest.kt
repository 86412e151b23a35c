package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.widget.TextView
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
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
import start.LocalEnvApplication
import start.Phone

/**
 * Job 32: the loan-app action sheet loads the loan app and offers to view a submitted application, which opens the
 * loan officer's 1003 screen for that loan app. (The pipeline screen that shows the sheet can't be built here, its
 * toolbar layout stand-in lacking the toolbar it binds, so another loan-officer screen hosts the sheet.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class LoanAppBottomSheetTest {

    @Test
    fun viewApplicationOpensTheLoanOfficers1003() {
        val backend = Backend(JSONObject("""{
          "rest": {"GET /app_api/v1/loan_app_info": {"loan_app_info": {"loan_app_id": "la-1", "name": "Ann Borrower",
            "submitted": true, "servicer_owned": false, "active": true}}},
          "graphql": {"extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}},
            "getPartnersForLoan": {"data": {"loan": null}}, "getPartnersThroughLoan": {"data": {"loan": null}}}
        }""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer, "has_mobile_lo_1003_enabled" to true)
            val app = RuntimeEnvironment.getApplication()
            val host = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, Intent(app, RelatedContactsMainActivity::class.java)).setup().get()
            val sheet = LoanAppBottomSheet.newInstance(host.supportFragmentManager, LoanKey(LoanType.LOAN_APP, "la-1"))
            val id = { name: String -> app.resources.getIdentifier(name, "id", app.packageName) }
            assertTrue(Phone.idleUntil { sheet.view?.findViewById<TextView>(id("primary_action_label"))?.text?.isNotEmpty() == true })
            val label = sheet.requireView().findViewById<TextView>(id("primary_action_label"))
            assertEquals(app.getString(app.resources.getIdentifier("view_application", "string", app.packageName)), label.text.toString())
            label.performClick()
            val opened = shadowOf(host).nextStartedActivity
            assertEquals(LO1003WebActivity::class.java.name, opened.component?.className)
            assertEquals("la-1", opened.getParcelableExtra<LoanKey>("abstract_loan_id")?.guid)
            assertTrue(opened.getBooleanExtra("LO1003_LOAN_APP_SUBMITTED", false))
        } finally {
            backend.shutdown()
        }
    }
}
