/*
 * Drives the loan app pipeline: LoanListActivity loads two loan apps from canned graphql answers
 * for a seeded servicer session. A tap opens LoanAppBottomSheet, whose shown labels are read by
 * walking its dialog's decor view. The history row must start LoanAppHistoryActivity. The delete
 * row opens DeleteLoanAppDialog; before its positive button is pressed, the test swaps the list
 * answer to one app. The delete POST's answer is held until the dialog is gone, then the toast and
 * the dropped row are expected. Private helpers flatten a view tree, collect shown texts and click
 * a view by its exact text.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.activities.LoanAppHistoryActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Phone

/**
 * A loan app tapped in the pipeline opens its action sheet with the labelled actions; history opens the
 * loan app's history and delete, once confirmed, deletes the app on the backend, says so and drops its row.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LoanAppBottomSheetTest {

    /**
     * Builds one UserLoanApp node whose id is "1" plus n and whose guid is "la-" plus n.
     * loanApp(1, …) therefore has guid la-1, matching the loan_app_info stub.
     */
    private fun loanApp(n: Int, name: String) = """{"__typename": "UserLoanApp", "id": "1$n", "guid": "la-$n", "app_user": {"name": "$name"},
        "borrower": {"full_name": "$name"}, "submitted_at": null, "pending_voa_orders": 0, "needing_report_approval_voa_orders": 0,
        "status": {"__typename": "UserLoanAppStatus", "rejected": null, "submitted": true, "started": "2024-03-01T10:00:00Z"}}"""

    /**
     * Wraps the nodes in a single page with hasNextPage false, so no further page is expected.
     */
    private fun loanApps(vararg apps: String) = """{"data": {"servicer_profile": {"user_loan_apps": {"pageInfo": {"__typename": "PageInfo",
        "hasNextPage": false, "endCursor": null}, "nodes": [${apps.joinToString()}]}}}}"""

    @Test
    fun theSheetsActionsOpenTheHistoryAndDeleteTheApp() {
        val data = JSONObject("""{"graphql": {
            "LOPaginatedLoanApps": ${loanApps(loanApp(1, "Cara Cole"), loanApp(2, "Dan Dunn"))},
            "totalLoans": {"data": {"loans": {"filteredTotal": 0}}},
            "LOTotalLoanApps": {"data": {"servicer_profile": {"user_loan_apps": {"filteredTotal": 2}}}},
            "extraLoanAppData": {"data": {"creditState": {"state": "NOT_ORDERED"}, "user_loan_app": null, "latestFinding": null}}},
          "rest": {"GET /app_api/v1/custom_loan_filters.json": {"loans": {"sorting_options": [], "filtering_options": []},
              "loan_applications": {"sorting_options": [], "filtering_options": []}},
            "GET /app_api/v1/loan_app_info": {"loan_app_info": {"loan_app_id": "la-1", "name": "Cara Cole", "submitted": true,
            "active": true, "allow_delete": true, "user_loan_app_logs": [{"id": "1", "label": "Application started", "created_at": "2024-03-01T10:00:00Z"}]}},
            "POST /app_api/v1/delete_loan_app": {}}}""")
        // The backend answers the delete once the dialog has closed, as a phone's network answers after the tap's screen
        // has moved on.
        val closed = CountDownLatch(1)
        // Replaces the rest map with a copy whose opt, when the delete POST is looked up, waits on
        // the latch for up to 30 s before returning. Every other key is returned straight away.
        data.put("rest", object : JSONObject(data.getJSONObject("rest").toString()) {
            override fun opt(name: String?): Any? = super.opt(name).also { if (name == "POST /app_api/v1/delete_loan_app") closed.await(30, TimeUnit.SECONDS) }
        })
        val backend = Phone.backend(data)
        try {
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            Phone.online()
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "guid" to "lo-guid",
                "active" to true, "accountLocked" to false, "user_has_loan_app_access" to true,
                "session_last_updated" to System.currentTimeMillis().toString()))
            val pipeline = Robolectric.buildActivity(LoanListActivity::class.java, Intent(app, LoanListActivity::class.java)).setup().get()
            assertTrue(Phone.idleUntil { "Dan Dunn" in Phone.texts(pipeline) })
            Phone.tap(pipeline, "Cara Cole")
            val sheet = { pipeline.supportFragmentManager.fragments.filterIsInstance<LoanAppBottomSheet>().firstOrNull() }
            val labels = listOf("Cara Cole's application", "Application history", "Delete application")
            // The sheet's views live in its dialog's window, not in the activity's content, so the
            // decor view is searched. The == true check makes a missing sheet, dialog or window
            // count as "not yet".
            assertTrue(Phone.idleUntil { sheet()?.dialog?.window?.decorView?.let { texts(it).containsAll(labels) } == true })
            // AUS is not turned on for this officer: its row does not show.
            assertFalse(texts(sheet()!!.dialog!!.window!!.decorView).contains("Automated underwriting (AUS)"))

            tap(sheet()!!.dialog!!.window!!.decorView, "Application history")
            // Checks only the intent the history row started; the history activity itself is never
            // built.
            assertEquals(LoanAppHistoryActivity::class.java.name, shadowOf(pipeline).nextStartedActivity.component?.className)

            tap(sheet()!!.dialog!!.window!!.decorView, "Delete application")
            assertTrue(Phone.idleUntil { pipeline.supportFragmentManager.findFragmentByTag("DeleteLoanAppDialog") != null })
            val confirm = (pipeline.supportFragmentManager.findFragmentByTag("DeleteLoanAppDialog") as DeleteLoanAppDialog).dialog as AlertDialog
            // Once deleted on the backend, the app is no longer in its list.
            data.getJSONObject("graphql").put("LOPaginatedLoanApps", JSONObject(loanApps(loanApp(2, "Dan Dunn"))))
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The dialog must be gone while the delete answer is still held by the latch, which
            // shows it closes on the tap rather than on the backend's reply.
            assertTrue(Phone.idleUntil { pipeline.supportFragmentManager.findFragmentByTag("DeleteLoanAppDialog") == null })
            // Only now is the held delete answer released.
            closed.countDown()
            assertTrue(Phone.idleUntil { backend.received.contains("POST /app_api/v1/delete_loan_app") })
            // The delete outlives the dialog, which closed on the tap: its toast shows and the list drops the row.
            assertTrue(Phone.idleUntil { ShadowToast.getTextOfLatestToast() == "Loan application deleted" && "Cara Cole" !in Phone.texts(pipeline) })
            assertTrue("Dan Dunn" in Phone.texts(pipeline))
        } finally {
            backend.shutdown()
        }
    }

    /**
     * Pre-order walk: the view itself, then each child's whole subtree. Hidden views are included;
     * texts filters them out.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * isShown requires the view and all its ancestors to be visible and attached, so hidden rows
     * of the sheet are left out.
     */
    private fun texts(view: android.view.View) = views(view).mapNotNull { (it as? android.widget.TextView)?.takeIf { v -> v.isShown }?.text?.toString() }

    private fun tap(view: android.view.View, text: String) {
        views(view).first { (it as? android.widget.TextView)?.text?.toString() == text }.performClick()
        // Polls a condition that never becomes true, only to let the click's effects run before
        // returning; the result is ignored.
        Phone.idleUntil(1) { false }
    }
}
