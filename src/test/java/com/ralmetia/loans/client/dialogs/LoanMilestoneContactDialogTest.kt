package com.ralmetia.loans.client.dialogs

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 53: the milestone contacts sheet lists the loan's milestone events the server gives, or says it could not fetch them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LoanMilestoneContactDialogTest {

    private fun open(backendData: JSONObject, check: (View) -> Unit): Backend {
        val backend = Phone.backend(backendData)
        try {
            Phone.signIn(*Phone.loanOfficer)
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
            val dialog = LoanMilestoneContactDialog.newInstance(LoanKey(LoanType.LOAN, "loan-1"))
            dialog.show(host.supportFragmentManager, "milestones")
            Phone.idleUntil { dialog.view != null }
            check(dialog.requireView())
        } finally {
            backend.shutdown()
        }
        return backend
    }

    private fun id(view: View, name: String) = view.resources.getIdentifier(name, "id", view.context.packageName)

    @Test
    fun listsTheLoansMilestoneContacts() {
        val answer = JSONObject("""{"remote_loan_milestone_events":[{"id":1,"remote_loan_id":5,"event_name":"Appraisal ordered",
            "completed":true,"associate_name":"Pat Lee","associate_email":"pat@example.com","associate_cell":"5550100"}],"meta":null}""")
        val backend = open(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/remote_loan_milestone_events/loan-1", answer))) { view ->
            val list = view.findViewById<RecyclerView>(id(view, "recycler_view"))
            assertTrue(Phone.idleUntil { list.adapter != null })
            assertEquals(1, list.adapter!!.itemCount)
        }
        assertTrue(backend.received.contains("GET /app_api/v1/remote_loan_milestone_events/loan-1"))
    }

    @Test
    fun aFailedFetchSaysSo() {
        open(JSONObject()) { view ->
            val empty = view.findViewById<TextView>(id(view, "empty_text"))
            assertTrue(Phone.idleUntil { empty.visibility == View.VISIBLE })
            assertEquals(view.context.getString(app.R.string.fetch_contact_info_failure), empty.text.toString())
        }
    }
}
