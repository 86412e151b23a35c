/*
 * Drives the AUS screens under Robolectric against a canned backend from Phone.backend, whose JSON
 * maps each GraphQL operation name to its reply and whose received list records every request
 * made. The texts helper flattens the window into one ordered list of strings, so a figure is
 * checked as the entry right after its label. The first test follows the loan-app screen from its
 * summary to an earlier finding, then goes from a push notification to the DU summary, the
 * findings list and a scrolled income table. The other two tests check how single values are
 * formatted: a negative balance and absent figures. Each test sets up its backend first and shuts
 * it down in finally, so a failed assertion cannot leave it running for the next test.
 */
package com.ralmetia.aus.controllers

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.google.firebase.messaging.RemoteMessage
import com.ralmetia.GlobalApplication
import com.ralmetia.core.services.FirebaseMessagingService
import com.ralmetia.underwriting.views.AUSFindingsActivity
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
import org.robolectric.shadows.ShadowDialog
import start.OwnPortEnvApplication
import start.Phone

/**
 * The loan-app sheet's AUS action opens the underwriting screen, which shows the latest DU finding of the loan app with its
 * figures; an earlier finding opened from the full list shows its own. The older DU summary, opened by its push, leads by "View all
 * findings" to the loan's findings, whose sections show their rows, tables included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class AUSActivityTest {

    /**
     * Collects visible texts depth-first, in child order. A Compose root yields every unmerged
     * semantics node that has a Text property, with its parts joined by a space, and nodes without
     * text are dropped. A ViewGroup recurses into its children, and any other view contributes
     * nothing. The value-after-label checks below depend on this order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One scenario across three screens, in order: loan-app summary, earlier finding, then the
     * push-opened DU summary and its findings; later steps reuse the session and backend set up at
     * the start.
     */
    @Test
    fun showsTheLatestFindingOfTheLoanAppAndTheOlderFindingsFromThePush() {
        // Builds one borrower JSON object; only the first name varies, so borrower and co-borrower
        // differ.
        val person = { first: String -> """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower"}""" }
        // The record is formatted as currency with two decimals and as percentages, e.g. 320000
        // shows as "$320,000.00" and the debt-to-income pair 28 and 36 shows as "28.00% / 36.00%".
        val finding = """{"__typename": "AusFindingRecord", "guid": "f-2", "riskAssessment": "APPROVED", "loanType": "CONVENTIONAL",
            "purchasePrice": 400000, "loanAmount": 320000, "loanToValueRatio": 80, "combinedLoanToValueRatio": 80,
            "highTotalLoanToValueRatio": 80, "paymentInterestTaxInsurance": 2100, "liabilities": 450, "frontendDebtToIncomeRatio": 28,
            "backendDebtToIncomeRatio": 36, "assetsRequired": 20000, "assetsVerified": 25000, "propertyWaiver": false, "status": "COMPLETE",
            "submissionAt": "2024-05-01T10:00:00Z", "recommendations": [], "documents": []}"""
        // ausState lists two finding guids, and the test expects that list to offer "view all
        // findings". The ausFinding reply is the same record with only the loan amount changed to
        // 310000, so the opened earlier finding is told apart from the latest by that figure while
        // purchase price stays 400000. ausFindingsForLoan holds a TEXT message and a TABLE message
        // whose first row is the header and whose next two rows are one borrower's incomes, 5000
        // and 500.
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getAUSLoanAppBorrowers": {"data": {"user_loan_app": {"borrower": ${person("Ann")}, "co_borrower": ${person("Ben")}}}},
            "ausState": {"data": {"latestFinding": $finding, "getListQuery": [{"guid": "f-1"}, {"guid": "f-2"}]}},
            "ausFindings": {"data": {"getListQuery": [{"__typename": "AusFindingRecord", "guid": "f-1", "riskAssessment": "APPROVED",
              "loanType": "CONVENTIONAL", "submissionAt": "2024-04-01T10:00:00Z"}]}},
            "ausFinding": {"data": {"ausFindingRecord": ${finding.replace("320000", "310000")}}},
            "ausActiveRequestForLoan": {"data": {"ausActiveRequestQuery": {"guid": "req-7"}}},
            "findingsRequest": {"data": {"findingsRequest": {"state": "FINISHED", "findings": []}}},
            "ausFetchNewFindingsSummaryForLoan": {"data": {"fetch_new_findings": {"errors": [], "aus_findings": {"__typename": "AusFinding",
              "aus_identifier": "CF-4411", "submission_date": "2024-05-01T10:00:00Z", "recommendation": "Approve/Eligible"}}}},
            "ausFindingsForLoan": {"data": {"loan": {"can_request_du_findings": true, "new_du_findings_available": false,
              "most_recent_aus_findings": {"__typename": "AusFinding", "recommendation": "Approve/Eligible", "messages": {
                "risks_and_eligibility": [{"__typename": "AusFindingMessage", "message_id": 1101, "message_name": "CREDIT-SCORE",
                  "message_sub_type1": "Credit score below 660", "message_structure": "TEXT"}],
                "verification_and_approval_conditions": [{"__typename": "AusFindingMessage", "message_id": 2201, "message_name": "LIST-INCOME-USED",
                  "message_sub_type1": "Income used", "message_structure": "TABLE", "lender_message_table_row": [
                    {"column": [{"value": "Borrower"}, {"value": "Income type"}, {"value": "Monthly amount"}]},
                    {"column": [{"value": "Ann Borrower"}, {"value": "Base"}, {"value": "5000"}]},
                    {"column": [{"value": "Ann Borrower"}, {"value": "Bonus"}, {"value": "500"}]}]}]}}}}}}}"""))
        // Every assertion runs inside try so the backend is shut down even when one fails.
        try {
            Phone.online()
            // The session and its AUS and DU flags are stored before the activity is built,
            // because setup() reads them on create.
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1",
                "account_type" to "servicer", "guid" to "lo-guid", "aus_enabled" to true, "du_enabled" to true))
            // The screen is keyed by a LoanKey of type LOAN_APP; this is the loan app whose
            // borrowers and state the backend answers for.
            val intent = Intent(RuntimeEnvironment.getApplication(), AUSActivity::class.java)
                .putExtra("AUS_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            // setup() takes the activity through create, start and resume, so its queries start
            // here.
            val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
            val approved = activity.getString(app.graphql.ResourceIds.risk_approved)
            // idleUntil keeps the looper running until the condition holds, then returns whether
            // it did. The wait covers both the rendered figures and the two GraphQL requests.
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf(approved, "$320,000.00", "28.00% / 36.00%",
                activity.getString(app.graphql.ResourceIds.viewAllFindings), activity.getString(app.graphql.ResourceIds.refreshDu))) &&
                backend.received.containsAll(listOf("GRAPHQL getAUSLoanAppBorrowers", "GRAPHQL ausState")) })
            // One snapshot is taken, so every index lookup below reads the same ordering.
            val shown = texts(activity.window.decorView)
            // Two findings listed for the loan app: the summary offers the full list, and DU can be run again.
            assertTrue(shown.toString(), shown.contains(activity.getString(app.graphql.ResourceIds.viewAllFindings)))
            assertTrue(shown.toString(), shown.contains(activity.getString(app.graphql.ResourceIds.refreshDu)))
            // The finding's own figures: its loan amount under "Loan amount", its loan-to-value ratios under "LTV", its debt-to-income ratios under "Ratios".
            val loanAmount = shown.indexOf(activity.getString(app.graphql.ResourceIds.loanAmountLabel))
            // The value directly follows its label in the text list.
            assertEquals(shown.toString(), "$320,000.00", shown[loanAmount + 1])
            // The three loan-to-value fields, each 80, are joined with " / " in field order.
            assertEquals(shown.toString(), "80.00% / 80.00% / 80.00%", shown[shown.indexOf(activity.getString(app.graphql.ResourceIds.ltvLabel)) + 1])
            assertEquals(shown.toString(), "28.00% / 36.00%", shown[shown.indexOf(activity.getString(app.graphql.ResourceIds.ratiosLabel)) + 1])
            // What a finding does not carry (total income, cash to close, eligibility) stays empty; it is not another figure.
            val notCarried = listOf(app.graphql.ResourceIds.totalIncomeLabel, app.graphql.ResourceIds.cashToCloseLabel, app.graphql.ResourceIds.eligibleLabel)
            // For each label the record does not carry, the next text must be the empty string,
            // not a zero; getOrNull keeps a label that comes last from throwing.
            fun empty(shown: List<String>) = notCarried.map { activity.getString(it) }.all { shown.getOrNull(shown.indexOf(it) + 1) == "" }
            assertTrue(shown.toString(), empty(shown))
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getAUSLoanAppBorrowers", "GRAPHQL ausState")))
            // A finding opened from the full list shows its own record's figures.
            start.Phone.tap(activity, activity.getString(app.graphql.ResourceIds.viewAllFindings))
            // The full list shows the single record from ausFindings, labelled by its formatted
            // submission date, and tapping that date opens the record.
            assertTrue(Phone.idleUntil { "Apr 1, 2024" in texts(activity.window.decorView) })
            start.Phone.tap(activity, "Apr 1, 2024")
            // "$310,000.00" can only come from the ausFinding reply, and "$400,000.00" is its
            // purchase price; the labels the record does not carry must stay empty here too.
            assertTrue(texts(activity.window.decorView).toString(), Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf("$310,000.00", "$400,000.00")) &&
                empty(texts(activity.window.decorView)) })

            // The older DU summary, opened by its push; "View all findings" opens the loan's findings, which stop loading and
            // show their sections; a touch on one shows its finding.
            val officer = Phone.signIn(*Phone.loanOfficer, "user_has_myloan" to true)
            // The messaging service is built directly and handed a data message; cmd selects the
            // DU findings notification and detail carries the loan guid that it opens.
            Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
                putString("title", "Findings ready"); putString("msg", "DU findings are in"); putString("cmd", "view_du_findings"); putString("detail", "loan-47")
            }))
            val notifications = shadowOf(officer.getSystemService(NotificationManager::class.java))
            // Group summaries are skipped so that the chosen notification is the one for this
            // message.
            assertTrue(Phone.idleUntil { notifications.allNotifications.any { !it.isGroupSummary } })
            // savedIntent is the Intent the notification's PendingIntent would start, so the
            // summary opens exactly as a tap on the push would open it.
            val push = shadowOf(notifications.allNotifications.first { !it.isGroupSummary }.contentIntent).savedIntent
            // This AUSActivity is the underwriting one, not the controllers class of the same
            // simple name used above.
            val summary = Robolectric.buildActivity(com.ralmetia.underwriting.views.AUSActivity::class.java, push).setup().get()
            // This identifier exists only in the ausFetchNewFindingsSummaryForLoan reply, so
            // seeing it proves that the summary loaded.
            assertTrue(Phone.idleUntil { "CF-4411" in Phone.texts(summary) })
            Phone.tap(summary, summary.getString(app.graphql.ResourceIds.viewAllFindings))
            // nextStartedActivity takes the intent that the tap recorded and removes it from the
            // queue, and the findings screen is built from that intent.
            val findings = Robolectric.buildActivity(AUSFindingsActivity::class.java, shadowOf(summary).nextStartedActivity).setup().get()
            assertTrue(Phone.texts(findings).toString(), Phone.idleUntil {
                // Loading is finished once no LoadingDialog is showing and the section title has
                // been drawn; checking only the title could pass while the dialog still covers the
                // screen.
                ShadowDialog.getShownDialogs().none { it is app.ui3.LoadingDialog && it.isShowing } && "Risk and eligibility" in Phone.texts(findings) })
            Phone.tap(findings, "Risk and eligibility")
            // A message line is its sub-type text, two spaces, then the message id in brackets.
            assertTrue(Phone.texts(findings).toString(), Phone.idleUntil { "Credit score below 660  (MSG ID 1101)" in Phone.texts(findings) })
            // A section with an income table, opened and drawn up by a finger on the list: its total row shows the borrower's income.
            Phone.tap(findings, "Verification and approval conditions")
            assertTrue(Phone.idleUntil { "Income used  (MSG ID 2201)" in Phone.texts(findings) })
            // The !! makes the test fail at once if the list view is missing.
            val list = findings.findViewById<View>(app.R.id.findings_list)!!
            // Window coordinates, matching those that dispatchTouchEvent takes.
            val at = IntArray(2).also { list.getLocationInWindow(it) }
            val down = android.os.SystemClock.uptimeMillis()
            // Nine events, 10 ms apart: a down event at 90% of the list height, moves that rise by
            // 10% each, and an up event at 10% (0.9 - 0.1 × 8). Together they drag the content
            // upward, which scrolls the table into view.
            for (i in 0..8) {
                val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 8 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
                findings.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10L, action, at[0] + list.width / 2f, at[1] + list.height * (0.9f - 0.1f * i), 0))
            }
            // The first text after the borrower's name must be the total of that borrower's rows,
            // 5000 + 500, shown as "$5,500.00".
            assertTrue(Phone.texts(findings).toString(), Phone.idleUntil { Phone.texts(findings).let { it.getOrNull(it.indexOf("Ann Borrower") + 1) == "$5,500.00" } })
            assertTrue(backend.received.contains("GRAPHQL ausFindingsForLoan"))
        } finally {
            // Runs whether the test passed or failed.
            backend.shutdown()
        }
    }

    /** A findings list whose balance column holds a debt shows it as a debt: its minus sign is kept. */
    @Test
    fun aNegativeBalanceInAFindingsListKeepsItsSign() {
        // One LIST message whose header row names the columns, followed by a single row with a
        // balance of "-250.00".
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "ausFindingsForLoan": {"data": {"loan": {"can_request_du_findings": true, "new_du_findings_available": false,
              "most_recent_aus_findings": {"__typename": "AusFinding", "recommendation": "Approve/Eligible", "messages": {
                "risks_and_eligibility": [{"__typename": "AusFindingMessage", "message_id": 3301, "message_name": "LIABILITIES-LIST",
                  "message_sub_type1": "Accounts", "message_structure": "LIST", "lender_message_table_row": [
                    {"column": [{"value": "Creditor"}, {"value": "Balance"}]},
                    {"column": [{"value": "Card Co"}, {"value": "-250.00"}]}]}]}}}}}}}"""))
        try {
            val officer = Phone.signIn(*Phone.loanOfficer)
            // The findings screen is opened directly from its extras, with no summary screen in
            // front of it.
            val intent = Intent(officer, AUSFindingsActivity::class.java).putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
                .putExtra("LOAN_GUID", "loan-47").putExtra("CAN_REQUEST_DU", true)
            val findings = Robolectric.buildActivity(AUSFindingsActivity::class.java, intent).setup().get()
            assertTrue(Phone.texts(findings).toString(), Phone.idleUntil {
                ShadowDialog.getShownDialogs().none { it is app.ui3.LoadingDialog && it.isShowing } && "Risk and eligibility" in Phone.texts(findings) })
            Phone.tap(findings, "Risk and eligibility")
            // The column name plus a colon is the label, and the balance follows it as currency
            // with the minus sign before the dollar sign.
            assertTrue(Phone.texts(findings).toString(), Phone.idleUntil { Phone.texts(findings).let { it.getOrNull(it.indexOf("Balance:") + 1) == "-$250.00" } })
        } finally {
            backend.shutdown()
        }
    }

    /** A finding the server sent without its loan amount, debt, ratios or reserves leaves those figures empty: they are not zeros. */
    @Test
    fun aFindingWithoutFiguresShowsThemEmpty() {
        // Loan amount, payment, liabilities, both debt-to-income ratios and assets are null;
        // purchase price is kept so that the wait below has a value it can find.
        val finding = """{"__typename": "AusFindingRecord", "guid": "f-2", "riskAssessment": "APPROVED", "loanType": "CONVENTIONAL",
            "purchasePrice": 400000, "loanAmount": null, "loanToValueRatio": 80, "combinedLoanToValueRatio": 80,
            "highTotalLoanToValueRatio": 80, "paymentInterestTaxInsurance": null, "liabilities": null, "frontendDebtToIncomeRatio": null,
            "backendDebtToIncomeRatio": null, "assetsRequired": null, "assetsVerified": null, "propertyWaiver": false, "status": "COMPLETE",
            "submissionAt": "2024-05-01T10:00:00Z", "recommendations": [], "documents": []}"""
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getAUSLoanAppBorrowers": {"data": {"user_loan_app": {"borrower": {"__typename": "UserLoanAppBorrower", "first_name": "Ann",
              "last_name": "Borrower"}, "co_borrower": {"__typename": "UserLoanAppBorrower", "first_name": "Ben", "last_name": "Borrower"}}}},
            "ausState": {"data": {"latestFinding": $finding, "getListQuery": [{"guid": "f-2"}]}}}}"""))
        try {
            // The session here comes from Phone.signIn with the same flags that the first test
            // stored by hand.
            Phone.signIn("account_type" to "servicer", "guid" to "lo-guid", "aus_enabled" to true, "du_enabled" to true)
            val intent = Intent(RuntimeEnvironment.getApplication(), AUSActivity::class.java)
                .putExtra("AUS_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf(activity.getString(app.graphql.ResourceIds.risk_approved), "$400,000.00")) })
            val shown = texts(activity.window.decorView)
            // Returns the text after a label, or null when the label is the last entry.
            val after = { label: Int -> shown.getOrNull(shown.indexOf(activity.getString(label)) + 1) }
            // A null value shows as "", and the ratio pair keeps its " / " separator between two
            // empty halves.
            assertEquals(shown.toString(), listOf("", "", " / ", ""), listOf(app.graphql.ResourceIds.loanAmountLabel, app.graphql.ResourceIds.totalDebtLabel,
                app.graphql.ResourceIds.ratiosLabel, app.graphql.ResourceIds.reservesLabel).map(after))
        } finally {
            backend.shutdown()
        }
    }
}
