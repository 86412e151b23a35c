/*
 * Exercises the VOA report viewer and the VOA bouncer under Robolectric, each against a stub
 * backend. The backend's graphql and rest answers are either canned JSON or, where timing matters,
 * anonymous JSONObject subclasses that override opt to sleep 1.5 s or to record requests before
 * answering. Most tests sign in as the loan officer and start VOAViewerActivity with a
 * VoaRefreshPair keyed to loan app la-1. They wait with Phone.idleUntil for the accounts to
 * render, then tap, recreate or send touches. The recreate tests follow each shown dialog's
 * ContextWrapper chain to tie a lingering dialog to the live activity. The checkbox test sends
 * real touch events and uses swipeUp to scroll.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import app.loan.LoanKey
import app.loan.LoanType
import app.loan.VoaRefreshPair
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.Phone

/** The loan-app sheet's VOA action opens the asset report of the loan app, which lists its accounts; one opens its details. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class VOAViewerActivityTest {

    @Test
    fun listsTheLoanAppsVerifiedAccounts() {
        // Builds one account's JSON. The number is "100" followed by n, so account 2 gets 1002,
        // which the details screen is expected to show as "Savings-1002" after the name.
        val account = { n: Int, name: String, balance: Double -> """{"account_error": null, "available_balance": $balance,
            "balance": $balance, "id": "a$n", "institution": "First Bank", "name": "$name", "nsf_count": 0, "number": "100$n",
            "owner": "Ann Borrower", "sixty_day_average_balance": $balance, "transactions": [], "type": "checking"}""" }
        val backend = Phone.backend(JSONObject("""{"graphql": {"getVerificationOrderReportJson": {"data": {"user_loan_app": {"id": "1",
            "guid": "la-1", "verification_orders": [{"__typename": "VerificationOrder", "id": "9", "guid": "vo-1", "allow_refresh": true,
              "report_is_refreshable": true, "account_report": {"accounts": [${account(1, "Everyday checking", 5200.5)},
                ${account(2, "Savings", 12000.0)}], "errors": null, "status": "complete", "voa_type": "voa"},
              "report_refreshed_at": null, "report_ready_at": "2024-05-01T10:00:00Z", "report_ready": "true", "report_approved": "true",
              "voa_type": "voa"}]}}}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val intent = Intent(application, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", false)
                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(LoanKey(LoanType.LOAN_APP, "la-1")))
            val screen = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get()
            // Amounts are expected in currency form with grouping and two decimals: 5200.5 shows
            // as $5,200.50 and 12000.0 as $12,000.00.
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Savings", "Everyday checking", "$5,200.50", "$12,000.00")) })
            assertTrue(Phone.texts(screen).containsAll(listOf("Everyday checking", "$5,200.50", "$12,000.00")))
            // The viewer must still be open once the report has rendered.
            assertFalse(screen.isFinishing)
            // An account tapped opens its details under their toolbar.
            Phone.tap(screen, "Savings")
            // The details screen is built from the intent the tap started, read from the shadow's
            // queue. nextStartedActivity removes that intent, so it can be read only once.
            val details = Robolectric.buildActivity(VOAAccountDetailsActivity::class.java, org.robolectric.Shadows.shadowOf(screen).nextStartedActivity).setup().get()
            assertTrue(Phone.texts(details).toString(), Phone.idleUntil { Phone.texts(details).containsAll(listOf("Savings", "Savings-1002", "Ann Borrower")) })
            // Asked as the loan app's report, not a loan's.
            val asked = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL getVerificationOrderReportJson")]).getJSONObject("variables")
            assertTrue(asked.toString(), asked.getBoolean("isLoanApp") && !asked.getBoolean("isLoan") && asked.getString("ownerGuid") == "la-1")
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun submittingTheReviewConfirmsTheOrderAndReloadsTheLoanAppOnlyOnceItIsConfirmed() {
        val report = JSONObject("""{"data": {"user_loan_app": {"id": "1", "guid": "la-1", "verification_orders": [{"__typename":
            "VerificationOrder", "id": "9", "guid": "vo-1", "allow_refresh": false, "report_is_refreshable": false, "account_report":
              {"accounts": [{"account_error": null, "available_balance": 5200.5, "balance": 5200.5, "id": "a1", "institution": "First Bank",
                "name": "Everyday checking", "nsf_count": 0, "number": "1001", "owner": "Ann Borrower", "sixty_day_average_balance": 5200.5,
                "transactions": [], "type": "checking"}], "errors": null, "status": "complete", "voa_type": "voa"},
              "report_refreshed_at": null, "report_ready_at": "2024-05-01T10:00:00Z", "report_ready": "true", "report_approved": "false",
              "voa_type": "voa"}]}}}""")
        // Declared lateinit because the graphql stub below reads the backend's received log, and
        // the backend exists only after the Phone.backend call further down.
        lateinit var stub: backend.Backend
        // The server takes a moment over the confirm; what the app asked of the loan app by the time it answers is kept.
        val reloadsBeforeConfirmed = java.util.concurrent.atomic.AtomicReference<List<String>>()
        val graphql = object : JSONObject() {
            // The backend's lookup by operation name goes through opt, so each answer is produced
            // on demand. Unknown names fall back to the empty object's own opt, which returns
            // null.
            override fun opt(name: String?): Any? = when (name) {
                "getVerificationOrderReportJson" -> report
                "upgradeVoa" -> {
                    // The 1.5 s hold gives an early reload time to reach the backend. Any reload
                    // fired on the tap, rather than on the confirmed answer, would already be in
                    // received when the snapshot is taken.
                    Thread.sleep(1500)
                    reloadsBeforeConfirmed.set(stub.received.filter { it == "GET /app_api/v1/loan_app_info" || it == "GRAPHQL extraLoanAppData" })
                    JSONObject("""{"data": {"voa_upgrade_order": {"success": true}}}""")
                }
                else -> super.opt(name)
            }
        }
        stub = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val intent = Intent(application, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", true)
                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(LoanKey(LoanType.LOAN_APP, "la-1")))
            val screen = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Everyday checking", "Submit")) })
            Phone.tap(screen, "Submit")
            Phone.tapInDialog("Confirm")
            // Waiting for non-null makes sure the confirm was answered. The empty list then shows
            // that neither the loan_app_info GET nor extraLoanAppData was sent before that answer.
            assertTrue(Phone.idleUntil { reloadsBeforeConfirmed.get() != null })
            assertEquals(emptyList<String>(), reloadsBeforeConfirmed.get())
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun aScreenTurnedWhileTheReportLoadsShowsItWithNoLoadingLeftOver() {
        val report = JSONObject("""{"data": {"user_loan_app": {"id": "1", "guid": "la-1", "verification_orders": [{"__typename":
            "VerificationOrder", "id": "9", "guid": "vo-1", "allow_refresh": false, "report_is_refreshable": false, "account_report":
              {"accounts": [], "errors": null, "status": "complete", "voa_type": "voa"}, "report_refreshed_at": null,
              "report_ready_at": null, "report_ready": "true", "report_approved": "false", "voa_type": "voa"}]}}}""")
        // The server takes a moment over the report, and the phone is turned meanwhile.
        val stub = Phone.backend(JSONObject().put("graphql", object : JSONObject() {
            // The report is built before also runs the sleep, so the same answer is only held back
            // 1.5 s. That is long enough for the recreate to happen while the report is pending.
            override fun opt(name: String?): Any? = if (name == "getVerificationOrderReportJson") report.also { Thread.sleep(1500) } else super.opt(name)
        }))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val intent = Intent(application, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", true)
                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(LoanKey(LoanType.LOAN_APP, "la-1")))
            // setup() followed by recreate() destroys and rebuilds the activity while the report
            // request is still pending; get() returns the new instance.
            val screen = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().recreate().get()
            assertTrue(Phone.idleUntil { "Submit" in Phone.texts(screen) })
            // No loading dialog of the turned screen stays over the report.
            assertTrue(Phone.idleUntil { org.robolectric.shadows.ShadowDialog.getShownDialogs().none { dialog -> dialog.isShowing &&
                generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === screen } } })
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun aScreenTurnedWhileTheAssetLinkLoadsAsksForItAgainAndCloses() {
        // The server takes a moment over the link, and the phone is turned meanwhile.
        val link = "GET /api/v1/verification_of_assets/get_android_app_user_sso_url"
        // Answers the SSO link lookup after 1.5 s, so the recreate below happens while the lookup
        // is pending. Every other rest key falls through to the empty object.
        val rest = object : JSONObject() {
            override fun opt(name: String?): Any? =
                if (name == link) JSONObject("""{"url": "https://voa.example.com/sso"}""").also { Thread.sleep(1500) } else super.opt(name)
        }
        val stub = Phone.backend(JSONObject().put("rest", rest))
        try {
            val application = Phone.signIn(*Phone.loanOfficer)
            // The phone's browser keeps custom tabs.
            org.robolectric.Shadows.shadowOf(application).setComponentNameAndServiceForBindService(
                android.content.ComponentName("com.android.chrome", "CustomTabsService"), android.os.Binder())
            // As the profile's asset link opens it.
            val intent = Intent(application, VOABouncerActivity::class.java).putExtra("page_number", 123).putExtra("key", "verification_of_assets")
            val screen = Robolectric.buildActivity(VOABouncerActivity::class.java, intent).setup().recreate().get()
            assertTrue(Phone.idleUntil { screen.isFinishing })
            // Exactly two link requests: one from the first instance and one from the recreated
            // instance, which asks again instead of waiting for the first answer. The screen then
            // finishes.
            assertEquals(2, stub.received.count { it == link })
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun aScreenTurnedWhileTheSubmitIsSentLeavesNoLoadingOverTheReport() {
        val report = JSONObject("""{"data": {"user_loan_app": {"id": "1", "guid": "la-1", "verification_orders": [{"__typename":
            "VerificationOrder", "id": "9", "guid": "vo-1", "allow_refresh": false, "report_is_refreshable": false, "account_report":
              {"accounts": [{"account_error": null, "available_balance": 5200.5, "balance": 5200.5, "id": "a1", "institution": "First Bank",
                "name": "Everyday checking", "nsf_count": 0, "number": "1001", "owner": "Ann Borrower", "sixty_day_average_balance": 5200.5,
                "transactions": [], "type": "checking"}], "errors": null, "status": "complete", "voa_type": "voa"},
              "report_refreshed_at": null, "report_ready_at": "2024-05-01T10:00:00Z", "report_ready": "true", "report_approved": "false",
              "voa_type": "voa"}]}}}""")
        // The server takes a moment over the confirm, and the phone is turned meanwhile.
        val answered = java.util.concurrent.atomic.AtomicBoolean()
        // answered is set only after the sleep, when the upgradeVoa reply is ready. The later
        // check can therefore tell whether the confirm has been answered.
        val stub = Phone.backend(JSONObject().put("graphql", object : JSONObject() {
            override fun opt(name: String?): Any? = when (name) {
                "getVerificationOrderReportJson" -> report
                "upgradeVoa" -> JSONObject("""{"data": {"voa_upgrade_order": {"success": true}}}""").also { Thread.sleep(1500); answered.set(true) }
                else -> super.opt(name)
            }
        }))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val intent = Intent(application, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", true)
                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(LoanKey(LoanType.LOAN_APP, "la-1")))
            val controller = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup()
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).containsAll(listOf("Everyday checking", "Submit")) })
            Phone.tap(controller.get(), "Submit")
            Phone.tapInDialog("Confirm")
            // Recreated right after the confirm tap, while the upgradeVoa answer is still held
            // back, so the new instance exists before the reply arrives.
            val screen = controller.recreate().get()
            assertTrue(Phone.idleUntil { "Submit" in Phone.texts(screen) })
            // Once the confirm is answered, no loading dialog of the turned screen stays over its Submit.
            assertTrue(Phone.idleUntil { answered.get() && org.robolectric.shadows.ShadowDialog.getShownDialogs().none { dialog -> dialog.isShowing &&
                generateSequence(dialog.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === screen } } })
        } finally {
            stub.shutdown()
        }
    }

    @Test
    fun anAccountUncheckedLeavesTheOtherAccountsCheckedFurtherDownTheList() {
        // Builds ten accounts, Account 1 to Account 10, with the same balance. The list has to be
        // scrolled to reach Account 10, so rows are laid out again while scrolling.
        val accounts = (1..10).joinToString(",") { n -> """{"account_error": null, "available_balance": 100.0, "balance": 100.0,
            "id": "a$n", "institution": "First Bank", "name": "Account $n", "nsf_count": 0, "number": "100$n", "owner": "Ann Borrower",
            "sixty_day_average_balance": 100.0, "transactions": [], "type": "checking"}""" }
        val backend = Phone.backend(JSONObject("""{"graphql": {"getVerificationOrderReportJson": {"data": {"user_loan_app": {"id": "1",
            "guid": "la-1", "verification_orders": [{"__typename": "VerificationOrder", "id": "9", "guid": "vo-1", "allow_refresh": false,
              "report_is_refreshable": false, "account_report": {"accounts": [$accounts], "errors": null, "status": "complete", "voa_type": "voa"},
              "report_refreshed_at": null, "report_ready_at": "2024-05-01T10:00:00Z", "report_ready": "true", "report_approved": "false",
              "voa_type": "voa"}]}}}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val intent = Intent(application, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", true)
                .putExtra("VOA_REFRESH_PAIR", VoaRefreshPair(LoanKey(LoanType.LOAN_APP, "la-1")))
            val screen = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "Account 1" in Phone.texts(screen) })
            val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(app.R.id.accounts_recycler_view)
            // Reads only the child rows currently attached to the RecyclerView, so each call sees
            // just the rows on screen at that moment.
            fun checkboxes() = (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.CheckBox>(app.R.id.select_checkbox) }
            // The name is read from the checkbox's direct parent, so this relies on the checkbox
            // and the name text sharing one ViewGroup.
            fun name(box: android.view.View) = (box.parent as android.view.ViewGroup).findViewById<android.widget.TextView>(app.R.id.account_name_text).text.toString()
            // The user unchecks the first account: a finger on its checkbox.
            val first = checkboxes().first { name(it) == "Account 1" }
            // The touch point is the checkbox's centre in window coordinates, the same coordinates
            // the activity's dispatchTouchEvent receives.
            val at = IntArray(2).also { first.getLocationInWindow(it) }
            val down = android.os.SystemClock.uptimeMillis()
            // A down and then an up at the same point, sharing one downTime, form a single tap
            // through normal touch dispatch rather than performClick.
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + first.width / 2f, at[1] + first.height / 2f, 0)
                event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
                screen.dispatchTouchEvent(event)
                event.recycle()
            }
            assertTrue(Phone.idleUntil { !first.isChecked })
            // Swiped down the list to its end, every other account shows checked on the way.
            val shownUnchecked = mutableSetOf<String>()
            // Each poll swipes once and collects every account other than Account 1 that shows
            // unchecked. It stops when Account 10 is on screen and the list cannot scroll further
            // down.
            assertTrue(Phone.idleUntil {
                swipeUp(screen, list)
                shownUnchecked += checkboxes().filter { name(it) != "Account 1" && !it.isChecked }.map { name(it) }
                "Account 10" in Phone.texts(screen) && !list.canScrollVertically(1)
            })
            // The set must be empty: no row other than Account 1 ever showed unchecked while
            // scrolling, so unchecking one account did not appear on other rows further down.
            assertEquals(emptySet<String>(), shownUnchecked)
        } finally {
            backend.shutdown()
        }
    }

    /** A finger drawn slowly up over [list], by two fifths of its height, and held before it lifts, so the list does not fling. */
    private fun swipeUp(activity: android.app.Activity, list: android.view.View) {
        // The finger goes down at the list's horizontal centre, 80% of the way down its height.
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val down = android.os.SystemClock.uptimeMillis()
        // Sends eleven events. At i=0 the finger goes down at 0.8 of the height, then moves up
        // 0.05 per step to 0.4 at i=8. At i=9 and i=10 it stays at 0.4, because minOf caps i at 8.
        // Times step by 16 ms with 300 ms added from i=9, giving 128 ms at i=8, 444 ms at i=9 and
        // the up at 460 ms. The finger rests for 300 ms before lifting.
        for (i in 0..10) {
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 10 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            val event = android.view.MotionEvent.obtain(down, down + i * 16L + (if (i >= 9) 300L else 0L), action, at[0] + list.width / 2f,
                at[1] + list.height * (0.8f - 0.05f * minOf(i, 8)), 0)
            event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
