/*
 * Robolectric tests of LoanDetailsActivity against canned GraphQL replies, one for a loan app and
 * one for a loan. open() signs in and starts the activity for loan app la-1, then returns the
 * activity's SylaVioViewModel. The loan-app test reads state from that view model; the loan
 * screens are checked through their shown texts and by tapping them. The three tests cover the
 * loan-app overview and its services, a loan's overview, its documents card and activity log, and
 * the error shown when the server returns no overview.
 */
package com.ralmetia.loans.details

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import sylavio.SylaVioViewModel

/**
 * The loan officer's overview of a loan app shows its borrower and status, and the services the user may run; a
 * loan's overview shows its current milestone and its type, program and purpose, and its documents card opens its documents.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LoanDetailsActivityTest {

    /**
     * The voie and du settings given at sign-in are the ones the services assertions below depend
     * on.
     */
    private fun open(): SylaVioViewModel {
        Phone.signIn(*Phone.loanOfficer, "voie_enabled" to true, "du_enabled" to true)
        val intent = Intent(RuntimeEnvironment.getApplication(), LoanDetailsActivity::class.java)
            .putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN_APP, "la-1"))
        val activity = Robolectric.buildActivity(LoanDetailsActivity::class.java, intent).setup().get()
        // ViewModelProvider on the activity returns the instance stored for that activity, so the
        // test watches the same state the screen renders.
        return ViewModelProvider(activity)[SylaVioViewModel::class.java]
    }

    @Test
    fun showsTheLoanAppOverviewAndItsServices() {
        // Some counts come as strings ("2", "0") and others as numbers. The loan has two
        // milestones, and only the second, "Processing", is current.
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLoanAppSylaVio": {"data": {"user_loan_app": {"__typename": "UserLoanApp",
            "id": "11", "guid": "la-1", "allow_credit_order": true, "allow_prequal": true, "allow_pre_approval": false,
            "allow_voa_order": false, "has_voa_order": false, "pending_voa_orders": "0", "submitted_at": null, "phases_complete": "2",
            "total_phases": 3, "app_user": {"id": "5", "guid": "au-5", "name": "Ann B"}, "borrower": {"full_name": "Ann Borrower"},
            "prequal_sent_date": null, "preapp_sent_date": null, "status_message": "In progress",
            "status": {"started": "true", "rejected": "false", "submitted": false}}}},
          "getSylaVio": {"data": {"loan": {"__typename": "Loan", "id": "1", "guid": "loan-1", "allow_credit_order": true, "allow_prequal": true,
            "allow_pre_approval": false, "allow_voa_order": false, "has_voa_order": false, "pending_voa_orders": 0, "latest_loan_doc_upload": null,
            "loan_milestones": [{"isCurrentMilestone": false, "loan_milestone_definition": {"name": "Application"}},
              {"isCurrentMilestone": true, "loan_milestone_definition": {"name": "Processing"}}],
            "borrower": {"__typename": "LoanBorrower", "app_user": {"name": "Ann B", "id": "5", "guid": "au-5"}, "full_name": "Ann Able", "co_borrower": false},
            "co_borrower": null, "loan_amount": 300000, "loan_type": "Conventional", "loan_program": "30 Year Fixed", "loan_purpose": "Purchase",
            "prequal_sent_date": null, "preapp_sent_date": null, "user_loan_app": null, "buyer_agent": null, "seller_agent": null, "partners": []}}}}}"""))
        try {
            val viewModel = open()
            // Both conditions are needed: the overview must be present, and loading must have
            // finished.
            assertTrue(Phone.idleUntil { !viewModel.state.value.loading && viewModel.state.value.sylaVio != null })
            val state = viewModel.state.value
            // The name comes from borrower.full_name ("Ann Borrower"), not from the app user's
            // name ("Ann B").
            assertEquals("Ann Borrower", state.sylaVio?.borrower?.name)
            assertEquals("In progress", state.sylaVio?.loanApp?.statusMessage)
            // servicesState is expected to be non-null once the overview has loaded; !! fails the
            // test otherwise.
            assertTrue(state.servicesState!!.showAus)
            assertTrue(state.servicesState!!.showVoie)
            // Pricing is offered for loans only, never for a loan app.
            assertFalse(state.servicesState!!.showPricing)

            // A second activity, for the loan loan-1, is served by the same backend's getSylaVio
            // reply.
            val loan = Robolectric.buildActivity(LoanDetailsActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                LoanDetailsActivity::class.java).putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN, "loan-1"))).setup().get()
            // "Processing" is the current milestone, "Ann Able" is the borrower's full name, and
            // the loan type, program and purpose are shown as sent.
            val shown = listOf("Processing", "Conventional", "30 Year Fixed", "Purchase", "Ann Able")
            assertTrue(Phone.idleUntil { Phone.texts(loan).containsAll(shown) })
            // No field should fall back to "None". The message lists every shown text if one does.
            assertFalse(Phone.texts(loan).toString(), "None" in Phone.texts(loan))
            // The loan's documents card opens the loan's documents.
            Phone.tap(loan, "Loan documents")
            // The card starts NewMyLoanActivity as a plain start, not a start for a result.
            assertEquals(NewMyLoanActivity::class.java.name, shadowOf(loan).nextStartedActivity?.component?.className)
        } finally {
            backend.shutdown()
        }
    }

    /** Closing the activity log goes back to the loan's overview. */
    @Test
    fun closingTheActivityLogShowsTheOverviewAgain() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"getSylaVio": {"data": {"loan": {"__typename": "Loan", "id": "1", "guid": "loan-1",
            "allow_credit_order": true, "allow_prequal": true, "allow_pre_approval": false, "allow_voa_order": false, "has_voa_order": false,
            "pending_voa_orders": 0, "latest_loan_doc_upload": null,
            "loan_milestones": [{"isCurrentMilestone": true, "loan_milestone_definition": {"name": "Processing"}}],
            "borrower": {"__typename": "LoanBorrower", "app_user": {"name": "Ann B", "id": "5", "guid": "au-5"}, "full_name": "Ann Able", "co_borrower": false},
            "co_borrower": null, "loan_amount": 300000, "loan_type": "Conventional", "loan_program": "30 Year Fixed", "loan_purpose": "Purchase",
            "prequal_sent_date": null, "preapp_sent_date": null, "user_loan_app": null, "buyer_agent": null, "seller_agent": null, "partners": []}}}}}"""))
        try {
            // The activity-log setting is enabled at sign-in for this test only.
            Phone.signIn(*Phone.loanOfficer, "loan_details_activity_log" to true)
            val loan = Robolectric.buildActivity(LoanDetailsActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
                LoanDetailsActivity::class.java).putExtra("LOAN_DETAILS_ID_ARG", LoanKey(LoanType.LOAN, "loan-1"))).setup().get()
            val shown = listOf("Processing", "Conventional", "30 Year Fixed", "Purchase", "Ann Able")
            assertTrue(Phone.idleUntil { Phone.texts(loan).containsAll(shown) })
            Phone.tap(loan, "Activity log")
            // The borrower's name disappearing is what shows that the log has replaced the
            // overview.
            assertTrue(Phone.idleUntil { "Ann Able" !in Phone.texts(loan) })
            // The close control is the clickable node whose child has the content description
            // "Close". Its OnClick action is run directly instead of by a touch.
            Phone.semanticsNodes(loan).first { node -> SemanticsActions.OnClick in node.config &&
                node.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Close") } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            // The wait's result is kept so the assertion's message can list the texts shown when
            // it fails.
            val back = Phone.idleUntil { Phone.texts(loan).containsAll(shown) }
            assertTrue(Phone.texts(loan).toString(), back)
        } finally {
            backend.shutdown()
        }
    }

    /** Without an overview the screen shows an error with the server's messages, newest first, each on its own line. */
    @Test
    fun aMissingOverviewShowsTheServersErrors() {
        // The overview is null and the reply carries two error messages.
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLoanAppSylaVio": {"data": null,
            "errors": [{"message": "first"}, {"message": "second"}]}}}"""))
        try {
            val viewModel = open()
            assertTrue(Phone.idleUntil { !viewModel.state.value.loading && viewModel.state.value.error })
            assertTrue(viewModel.state.value.error)
            // Each message is added after a newline, with the later error first: "first" and
            // "second" give "\nsecond\nfirst".
            assertEquals("\nsecond\nfirst", viewModel.state.value.errorMessage)
        } finally {
            backend.shutdown()
        }
    }
}
