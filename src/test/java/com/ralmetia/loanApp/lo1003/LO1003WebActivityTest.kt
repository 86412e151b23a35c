package com.ralmetia.loanApp.lo1003

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.loanApp.lo1003.data.LO1003ViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 33: the loan officer's 1003 screen loads the loan app's note, history log and revision state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LO1003WebActivityTest {

    private val key = LoanKey(LoanType.LOAN_APP, "la-1")

    private fun open(vararg permissions: String, creditV1: Boolean = false): LO1003WebActivity {
        Phone.signIn(*Phone.loanOfficer, *permissions.map { it to true }.toTypedArray())
        val intent = Intent(RuntimeEnvironment.getApplication(), LO1003WebActivity::class.java)
            .putExtra("abstract_loan_id", key).putExtra("LO1003_CREDIT_V1_ENABLED", creditV1)
        return Robolectric.buildActivity(LO1003WebActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheLoanAppsNoteAndHistory() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLoanAppData": {"data": {"user_loan_app": {"allow_return": true,
            "preapp_sent_date": null, "prequal_sent_date": null, "submitted_by_lo": false,
            "user_loan_app_note": {"note": "Waiting on W-2", "updated_at": "2024-03-02T10:00:00Z"},
            "user_loan_app_logs": [{"id": "1", "label": "Borrower signed in", "created_at": "2024-03-01T10:00:00Z"}]}}}}}"""))
        try {
            val viewModel = ViewModelProvider(open())[LO1003ViewModel::class.java]
            assertTrue(Phone.idleUntil { viewModel.notes.value != null && viewModel.assignee.value?.note != null && viewModel.isPending.value })
            assertEquals("Waiting on W-2", viewModel.assignee.value?.note)
            assertEquals(listOf("Borrower signed in"), viewModel.notes.value!!.map { it.label })
            assertTrue(viewModel.isPending.value)
            assertTrue(backend.received.contains("GRAPHQL getLoanAppData"))
        } finally {
            backend.shutdown()
        }
    }

    /** The newer credit view wins over the v1 credit order; with neither there is no credit action. */
    @Test
    fun creditActionOpensTheNewerCreditViewFirst() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            val both = open("update_mobile_credit_view", "order_credit_enabled_for_loan_app", creditV1 = true)
            both.LoanAppActions(key).creditAction!!.invoke()
            assertEquals(CreditActivityV2::class.java.name, shadowOf(both).nextStartedActivity.component?.className)

            val v1Only = open(creditV1 = true)
            v1Only.LoanAppActions(key).creditAction!!.invoke()
            assertEquals(CreditOrderActivity::class.java.name, shadowOf(v1Only).nextStartedActivity.component?.className)

            assertNull(open().LoanAppActions(key).creditAction)
        } finally {
            backend.shutdown()
        }
    }
}
