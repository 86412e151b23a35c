package com.ralmetia.loans.client.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.app.AlertDialog
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import com.ralmetia.loans.client.activities.RelatedContactsMainActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/**
 * Job 34: sending a loan app back to the borrower for revision posts the reason to the backend. (The
 * older loan-app details screen that opens this dialog can't be built here, its toolbar layout stand-in lacking the
 * controls it binds, so another loan-officer screen hosts the dialog.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class ReturnLoanAppDialogTest {

    @Test
    fun theRevisionRequestIsSent() {
        val loanApp = """{"loan_app_id": "la-1", "name": "Ann Borrower", "submitted": true, "phases_complete": 1, "active": true}"""
        val backend = Backend(JSONObject("""{
          "rest": {"GET /app_api/v1/loan_app_info": {"loan_app_info": $loanApp},
                   "POST /app_api/v1/return_loan_app": {"loan_app_info": $loanApp}},
          "graphql": {"extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}},
            "getPartnersForLoan": {"data": {"loan": null}}, "getPartnersThroughLoan": {"data": {"loan": null}}}
        }""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            val app = RuntimeEnvironment.getApplication()
            val host = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, Intent(app, RelatedContactsMainActivity::class.java)).setup().get()
            val dialog = ReturnLoanAppDialog.create(LoanKey(LoanType.LOAN_APP, "la-1"))
            dialog.show(host.supportFragmentManager, "ReturnLoanAppDialog")
            Phone.idleUntil { backend.received.contains("GRAPHQL extraLoanAppData") }
            val shown = dialog.dialog as AlertDialog
            shown.findViewById<EditText>(app.resources.getIdentifier("reason_input", "id", app.packageName))!!.setText("Please add your income")
            shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The confirmation that follows logs through Firebase analytics, which has no settings in this test app.
            assertTrue(Phone.idleUntil { backend.received.contains("POST /app_api/v1/return_loan_app") })
        } finally {
            backend.shutdown()
        }
    }
}
