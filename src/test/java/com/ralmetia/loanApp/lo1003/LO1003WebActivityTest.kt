/*
 * Drives the loan officer's 1003 screen under Robolectric with a canned backend. Most tests open
 * the screen for one loan app and wait until it has asked for the loan app data. They then play
 * the web page through the JavaScript bridge the screen registers, or press back, and check the
 * Compose UI and dialogs that follow. Two helpers walk the view tree to reach Compose semantics:
 * one taps the top bar's rightmost clickable node, the other gathers the texts of the dialogs
 * shown. The credit test calls the screen's credit action directly and checks which activity it
 * starts.
 */
package com.ralmetia.loanApp.lo1003

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.creditV2.controllers.CreditActivityV2
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.loanApp.lo1003.data.LO1003WebBridge
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** The loan officer's 1003 screen: its borrower menu (the top bar's overflow) opens the loan app's history log. */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class LO1003WebActivityTest {

    /**
     * Every test opens this one loan app key, so the credit test's three screens all act on the
     * same loan app.
     */
    private val key = LoanKey(LoanType.LOAN_APP, "la-1")

    /**
     * Signs in as a loan officer with each named permission set to true and passes the two flags
     * as intent extras. It returns a newly set-up activity on each call, so one test may open
     * several.
     */
    private fun open(vararg permissions: String, creditV1: Boolean = false, allowDelete: Boolean = false): LO1003WebActivity {
        Phone.signIn(*Phone.loanOfficer, *permissions.map { it to true }.toTypedArray())
        val intent = Intent(RuntimeEnvironment.getApplication(), LO1003WebActivity::class.java)
            .putExtra("abstract_loan_id", key).putExtra("LO1003_CREDIT_V1_ENABLED", creditV1).putExtra("LO1003_ALLOW_DELETE", allowDelete)
        return Robolectric.buildActivity(LO1003WebActivity::class.java, intent).setup().get()
    }

    /** The top bar's rightmost button (the overflow, an icon without text), tapped as the user taps it. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun tapOverflow(screen: LO1003WebActivity) {
        // Collects the Compose roots under a view depth-first; the first one found is taken as the
        // screen's content.
        fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (v) {
            is androidx.compose.ui.platform.ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Flattens a semantics tree in pre-order, each parent before its children.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Measuring and laying out first keeps the bounds read below current, and the unmerged
        // tree keeps each clickable node separate; first() throws if the window holds no Compose
        // content.
        val root = roots(screen.window.decorView).first().also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        // The top tenth of the screen counts as the top bar: on a root 2000 pixels tall, only
        // clickable nodes ending above 200 are candidates.
        val topBar = root.boundsInRoot.height / 10
        // Of those, the node with the largest left edge is the rightmost; maxBy throws if no
        // clickable node lies in the band. Its OnClick action is invoked directly rather than
        // through a touch.
        all(root).filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInRoot.bottom < topBar }
            .maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs what the click posted to the main looper, such as showing the menu, before the
        // caller looks for its items.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The texts of the dialogs shown (a Compose dialog draws in a window of its own). */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun dialogTexts(): List<String> {
        fun roots(v: android.view.View): List<androidx.compose.ui.platform.ViewRootForTest> = when (v) {
            is androidx.compose.ui.platform.ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Only dialogs still showing count. Each one's Compose roots are laid out and flattened,
        // nodes without text are dropped, and a node with several text parts yields them joined by
        // spaces. Texts come in dialog order, then tree order, so the last entries are the last
        // nodes in the tree, such as a dialog's buttons.
        return org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { roots(it.window!!.decorView) }
            .flatMap { all(it.also { root -> root.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
    }

    @Test
    fun theBorrowersMenuOpensTheHistoryLog() {
        // The canned getLoanAppData answer carries two log entries, which the History screen is
        // expected to list.
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLoanAppData": {"data": {"user_loan_app": {"allow_return": true,
            "preapp_sent_date": null, "prequal_sent_date": null, "submitted_by_lo": false,
            "user_loan_app_note": {"note": "Waiting on W-2", "updated_at": "2024-03-02T10:00:00Z"},
            "user_loan_app_logs": [{"id": "1", "label": "Borrower signed in", "created_at": "2024-03-01T10:00:00Z"},
              {"id": "2", "label": "Income added", "created_at": "2024-03-02T10:00:00Z"}]}}}}}"""))
        try {
            val screen = open()
            // Each test waits for the loan app data request before acting as the page, so the
            // screen has started loading.
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getLoanAppData") })
            // The 1003 page (which this host's web view does not run) tells the app its borrower through the page's bridge.
            fun webViews(v: android.view.View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
            // The bridge is the object the screen registered on its web view under the name
            // webkit; calling it from the test does what the page's script would.
            val page = shadowOf(webViews(screen.window.decorView).first()).getJavascriptInterface("webkit") as LO1003WebBridge
            page.borrowerInformationUpdated("""{"borrower": {"name": "Cara Cole", "email": "cara@example.com"}}""")
            assertTrue(Phone.idleUntil { "Cara Cole" in Phone.texts(screen) })
            // The borrower's name showing means the screen has taken the bridge call, and the
            // borrower menu can now be opened.
            tapOverflow(screen)
            assertTrue(Phone.idleUntil { "History" in Phone.texts(screen) })
            Phone.tap(screen, "History")
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Borrower signed in", "Income added")) })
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
            // With both permissions and the v1 flag, the newer credit view is started;
            // nextStartedActivity also takes that intent off the queue.
            both.LoanAppActions(key).creditAction!!.invoke()
            assertEquals(CreditActivityV2::class.java.name, shadowOf(both).nextStartedActivity.component?.className)

            // Without the two permissions, the v1 flag alone leads to the v1 credit order.
            val v1Only = open(creditV1 = true)
            v1Only.LoanAppActions(key).creditAction!!.invoke()
            assertEquals(CreditOrderActivity::class.java.name, shadowOf(v1Only).nextStartedActivity.component?.className)

            // With no permission and no flag there is no credit action at all.
            assertNull(open().LoanAppActions(key).creditAction)
        } finally {
            backend.shutdown()
        }
    }

    /** Deleting the loan app from the borrower menu asks whether to delete it, not whether to save changes. */
    @Test
    fun theBorrowersMenuAsksBeforeDeletingTheLoanApp() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            val screen = open(allowDelete = true)
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getLoanAppData") })
            fun webViews(v: android.view.View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
            val page = shadowOf(webViews(screen.window.decorView).first()).getJavascriptInterface("webkit") as LO1003WebBridge
            page.borrowerInformationUpdated("""{"borrower": {"name": "Cara Cole"}}""")
            assertTrue(Phone.idleUntil { "Cara Cole" in Phone.texts(screen) })
            tapOverflow(screen)
            assertTrue(Phone.idleUntil { "Revisions" in Phone.texts(screen) })
            Phone.tap(screen, "Revisions")
            // The failure message lists every dialog text found, showing which dialog appeared
            // instead.
            assertTrue(dialogTexts().toString(), Phone.idleUntil { "Delete loan application?" in dialogTexts() })
        } finally {
            backend.shutdown()
        }
    }

    /** The page's submit button asks whether to submit the application, not that the phone is offline. */
    @Test
    fun thePagesSubmitButtonAsksWhetherToSubmitTheApplication() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            val screen = open()
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getLoanAppData") })
            fun webViews(v: android.view.View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
            val page = shadowOf(webViews(screen.window.decorView).first()).getJavascriptInterface("webkit") as LO1003WebBridge
            // The submit click arrives through the bridge with an empty JSON object as its
            // payload.
            page.submitButtonClicked("{}")
            assertTrue(dialogTexts().toString(), Phone.idleUntil { "Submit application?" in dialogTexts() })
        } finally {
            backend.shutdown()
        }
    }

    /** Going back with unsaved changes asks to submit them and close, not that the phone is offline. */
    @Test
    fun goingBackWithUnsavedChangesAsksToSubmitThemAndClose() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            val screen = open()
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getLoanAppData") })
            fun webViews(v: android.view.View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
            val page = shadowOf(webViews(screen.window.decorView).first()).getJavascriptInterface("webkit") as LO1003WebBridge
            page.valuesHaveChanged("true")
            // Lets work posted to the main looper by the bridge call run before the back press, so
            // the back handling sees the unsaved changes.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Back goes through the dispatcher, as a system back would, so the screen's registered
            // back callback handles it.
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(dialogTexts().toString(), Phone.idleUntil { "Submit and close?" in dialogTexts() })
        } finally {
            backend.shutdown()
        }
    }

    /** The unsaved-changes dialog's buttons read Yes and No; No is not labelled with the submit question. */
    @Test
    fun theUnsavedChangesDialogsNoButtonSaysNo() {
        val backend = Phone.backend(JSONObject("{}"))
        try {
            val screen = open()
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL getLoanAppData") })
            fun webViews(v: android.view.View): List<android.webkit.WebView> = if (v is android.webkit.WebView) listOf(v)
                else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { webViews(v.getChildAt(it)) } else emptyList()
            val page = shadowOf(webViews(screen.window.decorView).first()).getJavascriptInterface("webkit") as LO1003WebBridge
            page.valuesHaveChanged("true")
            shadowOf(android.os.Looper.getMainLooper()).idle()
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(dialogTexts().toString(), Phone.idleUntil { "Submit and close?" in dialogTexts() })
            // The last two texts are the dialog's buttons, which come after its title and message
            // in tree order; the second must read No, not the question.
            assertEquals(listOf("Yes", "No"), dialogTexts().takeLast(2))
        } finally {
            backend.shutdown()
        }
    }
}
