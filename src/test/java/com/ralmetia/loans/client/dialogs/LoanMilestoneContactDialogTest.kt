/*
 * Opens LoanProgressActivity for loan-1 against stubbed loan and milestone-event endpoints, then
 * taps CONTACT. It waits until LoanMilestoneContactDialog's window shows each event's name,
 * associate and email. Its texts helper reads only views that are shown and skips hidden subtrees
 * whole.
 */
package com.ralmetia.loans.client.dialogs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.loans.client.activities.LoanProgressActivity
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.Phone

/** The loan progress screen's contact action opens the milestone contacts sheet, which lists the loan's contacts. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LoanMilestoneContactDialogTest {

    /**
     * A view that is not shown stops the recursion, so nothing under a hidden group is read.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // ViewGroup is checked before TextView, so a view that is both is searched as a group and
        // its own text is not taken.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    @Test
    fun listsTheLoansMilestoneContacts() {
        // Only event 1 is completed. associate_cell is "555010" followed by n, so event 2's cell
        // is 5550102.
        val event = { n: Int, name: String, who: String, email: String -> """{"id": $n, "remote_loan_id": 5, "event_name": "$name",
            "completed": ${n == 1}, "associate_name": "$who", "associate_email": "$email", "associate_cell": "555010$n"}""" }
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/loan/loan-1": {"guid": "loan-1", "name": "Cara Cole"},
            "GET /app_api/v1/remote_loan_milestone_events/loan-1": {"remote_loan_milestone_events": [
              ${event(1, "Appraisal ordered", "Pat Lee", "pat@example.com")}, ${event(2, "Clear to close", "Sam Roe", "sam@example.com")}],
              "meta": null}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer)
            val intent = Intent(application, LoanProgressActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1"))
            val screen = Robolectric.buildActivity(LoanProgressActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "CONTACT" in Phone.texts(screen) })
            Phone.tap(screen, "CONTACT")
            val sheet = { screen.supportFragmentManager.fragments.filterIsInstance<LoanMilestoneContactDialog>().firstOrNull() }
            val contacts = listOf("Appraisal ordered", "Pat Lee", "pat@example.com", "Clear to close", "Sam Roe", "sam@example.com")
            // Passes only once every expected string shows in the sheet's dialog window at the
            // same time.
            assertTrue(Phone.idleUntil(30) { sheet()?.dialog?.window?.decorView?.let { texts(it).containsAll(contacts) } == true })
            // Confirms the contacts came from the milestone events request for this loan.
            assertTrue(backend.received.contains("GET /app_api/v1/remote_loan_milestone_events/loan-1"))
        } finally {
            backend.shutdown()
        }
    }
}
