/*
 * One test that opens LoanAppDetailsActivity for loan app la-1 against canned REST and GraphQL
 * replies, then shows ReturnLoanAppDialog on that activity's fragment manager. The session is
 * written straight into SessionStorage rather than through a sign-in helper. Views inside the
 * dialog are found by resource name at runtime. The test checks that the radio choices list the
 * phase labels in order, types a reason and confirms that the return request is posted.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.LoanAppDetailsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * The loan-app details show the loan app; its options' return (shown as the menu item shows it) offers the
 * phases the borrower completed and sends the revision request with the reason typed.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ReturnLoanAppDialogTest {

    @Test
    fun theDetailsShowAndTheRevisionRequestIsSent() {
        // The same loan-app JSON answers both the GET and the return POST. It has 2 of 3 phases
        // complete and three phase labels, indexed 0 to 2.
        val loanApp = """{"loan_app_id": "la-1", "name": "Cara Cole", "submitted": true, "active": true, "allow_return": true,
            "phases_complete": 2, "total_phases": 3,
            "phase_labels": [{"index": 0, "label": "About you"}, {"index": 1, "label": "Income"}, {"index": 2, "label": "Assets"}]}"""
        val backend = Phone.backend(JSONObject("""{
          "rest": {"GET /app_api/v1/loan_app_info": {"loan_app_info": $loanApp},
                   "POST /app_api/v1/return_loan_app": {"loan_app_info": $loanApp}},
          "graphql": {"extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}}}
        }"""))
        try {
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            Phone.online()
            // These entries make up a signed-in servicer session. session_last_updated is the
            // current time in milliseconds, stored as a string.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "guid" to "lo-guid",
                "active" to true, "accountLocked" to false, "session_last_updated" to System.currentTimeMillis().toString()))
            val intent = Intent(app, LoanAppDetailsActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "la-1"))
            val details = Robolectric.buildActivity(LoanAppDetailsActivity::class.java, intent).setup().get()
            // The dialog is shown only after the borrower's name appears, so the details have
            // loaded before it opens.
            assertTrue(Phone.idleUntil { "Cara Cole" in Phone.texts(details) })

            val dialog = ReturnLoanAppDialog.create(LoanKey(LoanType.LOAN_APP, "la-1"))
            dialog.show(details.supportFragmentManager, "ReturnLoanAppDialog")
            // Looks up a view id by its resource name; getIdentifier returns 0 when no id has that
            // name.
            val id = { name: String -> app.resources.getIdentifier(name, "id", app.packageName) }
            // This is re-evaluated on each call, because the dialog is null until show() has run
            // and the choices fill in later.
            val choices = { (dialog.dialog as AlertDialog?)?.findViewById<RadioGroup>(id("choices")) }
            // Waiting for at least one radio child means the choices have been filled in before
            // their labels are read.
            assertTrue(Phone.idleUntil { (choices()?.childCount ?: 0) > 0 })
            // The test expects one choice per phase label, in index order, with all three labels
            // present.
            assertEquals(listOf("About you", "Income", "Assets"), (0 until choices()!!.childCount).map { (choices()!!.getChildAt(it) as TextView).text.toString() })
            val shown = dialog.dialog as AlertDialog
            shown.findViewById<EditText>(id("reason_input"))!!.setText("Please add your income")
            // The reason is typed before the positive button is clicked, so it is in the field
            // when the request is built.
            shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(Phone.idleUntil { backend.received.contains("POST /app_api/v1/return_loan_app") })
        } finally {
            backend.shutdown()
        }
    }
}
