/*
 * Drives the borrower payment request screen under Robolectric against a local backend and reads
 * the result from Compose semantics rather than from views. The backend's canned GraphQL answers
 * are keyed by the same operation names that later show up in its received list. nodes() gathers
 * the semantics trees of every open window, shown() and shownIn() turn nodes into visible strings,
 * and tap() clicks the innermost clickable node holding a text. Each test starts the backend,
 * builds the activity with a loan guid and a borrower name, and waits with Phone.idleUntil for the
 * screen to settle. It then asserts on the shown strings and on the operations received, and shuts
 * the backend down in finally.
 */
package com.ralmetia.borrowerPayments.controllers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import start.Phone

/**
 * Requesting a payment from the borrower (opened with the loan and the borrower's name): with two payment
 * templates the picker shows them, and the one picked fills the request with its amount and charge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class BorrowerPaymentActivityTest {

    /**
     * Builds one TaskTemplate node for the canned template list: guid fills both id and guid, and
     * name fills borrowerTaskName and templateName and becomes the description "$name fee". So
     * template("T1", "Appraisal", 525.0) gives the description "Appraisal fee", which the first
     * test later expects on screen. The amount is interpolated as a Double, so the JSON carries
     * 525.0.
     */
    private fun template(guid: String, name: String, amount: Double) = """{"__typename":"TaskTemplate","id":"$guid","guid":"$guid",
        "borrowerTaskName":"$name","amount":$amount,"amountDetailsJson":null,"amountDetails":null,"description":"$name fee",
        "templateName":"$name","merchantId":"M1","achAllowed":true,"creditAllowed":true,"splitAllowed":false,"emailRecipientsJson":null,
        "emailRecipients":[],"verificationLanguage":null,"ownerId":"O1","ownerType":"Company","active":true,"isAutomated":false,"requireItp":false}"""

    /** The Compose nodes of every window (the template picker opens in a sheet of its own). */
    private fun nodes(): List<SemanticsNode> {
        // Flattens a semantics tree depth-first, parent before children, so every node of the tree
        // is returned, not only the leaves.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Walks a view tree and keeps each view that is a Compose root, recursing through every
        // ViewGroup child; a window may hold more than one root.
        fun roots(v: View): List<ViewRootForTest> = (if (v is ViewRootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // Reads the private mViews list of WindowManagerGlobal by reflection to reach every
        // attached window, sheets and dialogs included. It takes each root's unmerged semantics
        // tree, so a child's text stays on its own node instead of being merged into a clickable
        // parent.
        return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The texts and the fields' contents shown. */
    private fun shown(): List<String> = nodes().flatMap {
        (it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList()) +
            listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /**
     * Clicks the element showing text and then lets the main loop run briefly so the click's
     * effects land before the next check.
     */
    private fun tap(text: String) {
        // Every clickable ancestor of a label also contains its text, so the candidate with the
        // fewest descendants is picked. That is the tightest clickable around the text, for
        // example a sheet row rather than the sheet holding it. minBy throws when no clickable
        // node shows the text.
        nodes().filter { n -> n.config.contains(SemanticsActions.OnClick) && shownIn(n).contains(text) }
            .minBy { descendants(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.idleUntil(1) { false }
    }

    /**
     * Counts every node below n, not n itself: a leaf gives 0, and a node with two leaf children
     * gives 2.
     */
    private fun descendants(n: SemanticsNode): Int = n.children.sumOf { 1 + descendants(it) }

    /**
     * Collects the Text of n and of its whole subtree; unlike shown(), field contents
     * (EditableText) are not included.
     */
    private fun shownIn(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { shownIn(it) }

    @Test
    fun theTemplatePickedFillsTheRequest() {
        // One loan answer, two templates and one merchant, whose id M1 matches the merchantId each
        // template carries.
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "LoanPaymentTemplate":{"data":{"loan":{"intent_to_proceed_received":true}}},
          "nexusPayTaskTemplates":{"data":{"nexusPayTaskTemplates":{"filteredTotal":2,"pageInfo":{"startCursor":null,"endCursor":null},
            "nodes":[${template("T1", "Appraisal", 525.0)},${template("T2", "Credit report", 45.5)}]}}},
          "merchants":{"data":{"merchants":[{"__typename":"Merchant","id":"M1","guid":"M1","createdAt":null,"nickname":"Main account",
            "creditAllowed":true,"achAllowed":true,"splitAllowed":false,"isTest":false,"verificationLanguage":null}]}}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            // The session must be stored before the activity is built, since setup() runs onCreate
            // at once.
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "loan_officer", "guid" to "LO1"))
            val intent = Intent(context, BorrowerPaymentActivity::class.java).putExtra("loanGuid", "L1").putExtra("borrowerName", "Ann Lee")
            // setup() takes the activity through create, start and resume, so the screen begins
            // loading here.
            Robolectric.buildActivity(BorrowerPaymentActivity::class.java, intent).setup()
            // The picker's label is read from resources, so the test follows the string resource
            // rather than a fixed text.
            val pick = context.getString(app.R.string.select_template)
            // The picker takes a tap once the templates have come (it opens only with more than one to pick from).
            Phone.idleUntil { nodes().any { it.config.contains(SemanticsActions.OnClick) && SemanticsProperties.Disabled !in it.config && shownIn(it).contains(pick) } }

            tap(pick)
            Phone.idleUntil { shown().containsAll(listOf("Appraisal", "Credit report")) }
            // The message lists everything on screen, so a failure shows what was displayed
            // instead.
            assertTrue(shown().toString(), shown().containsAll(listOf("Appraisal", "Credit report")))
            tap("Appraisal")
            // Waits for both the filled fields and all three requests. The amount 525.0 is shown
            // with two decimals as "525.00", and "Appraisal fee" is the template's description.
            Phone.idleUntil { shown().containsAll(listOf("Appraisal", "525.00", "Appraisal fee")) &&
                backend.received.containsAll(listOf("GRAPHQL LoanPaymentTemplate", "GRAPHQL nexusPayTaskTemplates", "GRAPHQL merchants")) }

            assertTrue(shown().toString(), shown().containsAll(listOf("Appraisal", "525.00", "Appraisal fee")))
            assertTrue(backend.received.toString(), backend.received.containsAll(
                listOf("GRAPHQL LoanPaymentTemplate", "GRAPHQL nexusPayTaskTemplates", "GRAPHQL merchants")))
        } finally {
            // In finally, so the backend stops even when an assertion fails.
            backend.shutdown()
        }
    }

    @Test
    fun tappingTheChargesRowTurnsItemizedOnWithTheChargeTotalAsTheSwitchDoes() {
        // Only one template and no merchants answer: the picker stays closed and the single
        // template fills the request by itself.
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "LoanPaymentTemplate":{"data":{"loan":{"intent_to_proceed_received":true}}},
          "nexusPayTaskTemplates":{"data":{"nexusPayTaskTemplates":{"filteredTotal":1,"pageInfo":{"startCursor":null,"endCursor":null},
            "nodes":[${template("T1", "Appraisal", 525.0)}]}}}}}"""))
        try {
            val context = Phone.signIn("account_type" to "loan_officer", "guid" to "LO1")
            val intent = Intent(context, BorrowerPaymentActivity::class.java).putExtra("loanGuid", "L1").putExtra("borrowerName", "Ann Lee")
            val activity = Robolectric.buildActivity(BorrowerPaymentActivity::class.java, intent).setup().get()
            // idleUntil returns whether its condition came true, so it is asserted directly.
            assertTrue(shown().toString(), Phone.idleUntil { "525.00" in shown() })

            // The row, not its switch: turning itemized on makes the amount the charges' total (none yet), as the switch does.
            Phone.tap(activity, context.getString(app.R.string.charges))
            // Both halves are needed: "0.00" appearing and "525.00" disappearing shows the amount
            // was replaced by the empty charges' total, not shown next to it.
            assertTrue(shown().toString(), Phone.idleUntil { "0.00" in shown() && "525.00" !in shown() })
        } finally {
            backend.shutdown()
        }
    }
}
