/*
 * Robolectric tests of LiabilitiesActivity for credit report cr-9, against canned GraphQL
 * liabilities, liability properties and an update mutation. liability() builds one liability
 * record, and fields() collects the Compose nodes that accept text across the activity's window.
 * The first test edits a card's balance through semantics actions, checks the new amount, then
 * picks a mortgage's property by touching its address card and checks the update that was sent.
 * The second sets the German default locale and edits the balance with real touches and key
 * events. It restores the default locale in its finally block.
 */
package com.ralmetia.loans.liabilities.controllers

import android.content.Intent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.util.Locale

/**
 * The loan-app sheet's liabilities action lists the liabilities of the latest credit report; one is opened,
 * edited and submitted, and its details show the new balance; a mortgage's property picker lists the report's properties by address, and the one picked becomes its address.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LiabilitiesActivityTest {

    /**
     * Builds one liability with defaults: a 1200.0 balance and the REVOLVING type. creditReportId
     * "cr-9" matches the LAST_CREDIT_ID extra. liability("li-1", "FIRST BANK CARD", 1500.0) is the
     * record that the mutation returns.
     */
    private fun liability(id: String, creditor: String, balance: Double = 1200.0, type: String = "REVOLVING") = """{"__typename": "Liability", "id": "$id", "liabilityProperty": null,
        "creditReportId": "cr-9", "accountIdentifier": "4411", "accountOwnershipType": "INDIVIDUAL", "accountStatusDate": null,
        "accountStatusType": "OPEN", "accountType": "$type", "highCreditAmount": 5000.0, "monthlyPaymentAmount": 75.5,
        "pastDueAmount": 0.0, "unpaidBalanceAmount": $balance, "creditorName": "$creditor", "lienPosition": null,
        "taxesIncluded": null, "paidBeforeClosing": false, "omit": false}"""

    /**
     * RootForTest is matched before ViewGroup, so a compose root gives its own semantics nodes.
     * Passing false reads the unmerged tree, so text fields inside merged parents are still found.
     * Only nodes with a SetText action are kept, in tree order.
     */
    private fun fields(view: View): List<androidx.compose.ui.semantics.SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false).filter { SemanticsActions.SetText in it.config }
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLiabilityIsEditedAndItsNewBalanceShown() {
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "liabilities": {"data": {"liabilities": [${liability("li-1", "FIRST BANK CARD")}, ${liability("li-2", "HOME MORTGAGE CO", type = "MORTGAGE")}]}},
            "liabilityProperties": {"data": {"liabilityProperties": [{"__typename": "LiabilityProperty", "id": "p-1", "creditReportId": "cr-9",
              "street1": "9 Oak Ave", "street2": null, "city": "Austin", "state": "TX", "zip": "78701", "propertyStatus": null,
              "subjectProperty": false, "address": null}, {"__typename": "LiabilityProperty", "id": "p-2", "creditReportId": "cr-9",
              "street1": "12 Elm St", "street2": null, "city": "Dallas", "state": "TX", "zip": "75201", "propertyStatus": null,
              "subjectProperty": true, "address": null}]}},
            "updateLiability": {"data": {"updateLiability": {"success": true, "updatedLiability": ${liability("li-1", "FIRST BANK CARD", 1500.0)}}}}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "enable_credit_liabilities" to true)
            val intent = Intent(application, LiabilitiesActivity::class.java).putExtra("LAST_CREDIT_ID", "cr-9")
            val screen = Robolectric.buildActivity(LiabilitiesActivity::class.java, intent).setup().get()
            // Creditor names sent in upper case are shown title-cased: "FIRST BANK CARD" shows as
            // "First Bank Card".
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("First Bank Card", "Home Mortgage Co")) })

            Phone.tap(screen, "First Bank Card")
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.liabilities_edit) in Phone.texts(screen) })
            Phone.tap(screen, screen.getString(app.R.string.liabilities_edit))
            assertTrue(Phone.idleUntil(30) { fields(screen.window.decorView).isNotEmpty() && "Submit" in Phone.texts(screen) })
            // The first editable field on the edit form is the balance.
            val balance = fields(screen.window.decorView).first()
            // SetText puts in the raw digits. The wait below gives the field time to reformat them
            // to "1,500"; its result is not asserted.
            balance.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1500"))
            Phone.idleUntil { fields(screen.window.decorView).first().config.getOrNull(SemanticsProperties.EditableText)?.text == "1,500" }
            Phone.tap(screen, "Submit")

            // After the submit, the details show the new balance as a currency amount.
            assertTrue(Phone.idleUntil { "$1,500" in Phone.texts(screen) })
            // The mortgage's edit screen picks its property from the credit report's.
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(Phone.idleUntil { "Home Mortgage Co" in Phone.texts(screen) })
            Phone.tap(screen, "Home Mortgage Co")
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.liabilities_edit) in Phone.texts(screen) })
            Phone.tap(screen, screen.getString(app.R.string.liabilities_edit))
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.address) in Phone.texts(screen) })
            // The address card is found by its text, with the node's text parts joined by spaces;
            // its centre in window coordinates is the spot to touch.
            val card = Phone.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == screen.getString(app.R.string.address) }.boundsInWindow.center
            // A raw down and up at that centre tap the card the way a finger would, rather than
            // through a semantics action.
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, card.x, card.y, 0)) }
            // Each property by its address; the one picked is the mortgage's address once confirmed.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).containsAll(listOf("9 Oak Ave, Austin, TX 78701", "12 Elm St, Dallas, TX 75201")) })
            Phone.tap(screen, "12 Elm St, Dallas, TX 75201")
            Phone.tap(screen, screen.getString(app.R.string.ok))
            // After OK, only the picked address shows on the form; the other property's address is
            // gone.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "12 Elm St, Dallas, TX 75201" in Phone.texts(screen) && "9 Oak Ave, Austin, TX 78701" !in Phone.texts(screen) })
            // The body checked is that of the first recorded updateLiability, the one sent when
            // the card's balance was edited.
            val sent = backend.bodies[backend.received.indexOf("GRAPHQL updateLiability")]
            val liability = JSONObject(sent).getJSONObject("variables").getJSONObject("liability")
            // The mutation should carry the edited liability's id and the new balance as a number,
            // 1500.0.
            assertTrue(sent, liability.getString("id") == "li-1" && liability.getDouble("unpaidBalanceAmount") == 1500.0)
        } finally {
            backend.shutdown()
        }
    }

    /** On a phone whose locale writes decimals with a comma, the balance is shown as the field takes it, and typed over it is sent. */
    @Test
    fun aCommaLocaleBalanceIsEditedByKeys() {
        // There is one card liability and no properties, because this test only edits the balance.
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "liabilities": {"data": {"liabilities": [${liability("li-1", "FIRST BANK CARD")}]}},
            "liabilityProperties": {"data": {"liabilityProperties": []}},
            "updateLiability": {"data": {"updateLiability": {"success": true, "updatedLiability": ${liability("li-1", "FIRST BANK CARD", 1500.0)}}}}}}"""))
        // The default locale is saved before it is changed, so the finally block can put it back.
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            val application = Phone.signIn(*Phone.loanOfficer, "enable_credit_liabilities" to true)
            val intent = Intent(application, LiabilitiesActivity::class.java).putExtra("LAST_CREDIT_ID", "cr-9")
            val screen = Robolectric.buildActivity(LiabilitiesActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "First Bank Card" in Phone.texts(screen) })
            Phone.tap(screen, "First Bank Card")
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.liabilities_edit) in Phone.texts(screen) })
            Phone.tap(screen, screen.getString(app.R.string.liabilities_edit))
            assertTrue(Phone.idleUntil(30) { fields(screen.window.decorView).isNotEmpty() && "Submit" in Phone.texts(screen) })
            val text = { fields(screen.window.decorView).first().config.getOrNull(SemanticsProperties.EditableText)?.text }
            // Under the German default, the field still shows the starting 1200.0 as "1,200.00".
            assertTrue(text().toString(), Phone.idleUntil { text() == "1,200.00" })
            // The form drawn up by a finger until the balance shows, a finger on it, then the keys: to its end, the old amount
            // deleted, the new one typed.
            val down = android.os.SystemClock.uptimeMillis()
            // Ten touch events drag the form upward: i = 0 is the down, i = 9 is the up, and the
            // rest are moves. y falls from 300 by 30 per step to 90 at i = 7, then stays there.
            for (i in 0..9) {
                // A frame between moves; the finger rests before it lifts, so the form does not fling on.
                val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 9 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
                // The looper runs 16 ms before each early event and 300 ms before the last two, so
                // the finger is still when it lifts.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(if (i >= 8) 300L else 16L))
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                    screen.window.decorView.width / 2f, 300f - 30f * minOf(i, 7), 0))
            }
            // The finger lands where the balance comes to rest.
            var at = androidx.compose.ui.geometry.Offset.Zero
            // Polls until the balance field's bounds are non-empty and their centre matches the
            // previous poll's, which means the scroll has come to rest; at holds the last centre
            // seen.
            assertTrue(Phone.idleUntil { fields(screen.window.decorView).first().boundsInWindow.let { !it.isEmpty && (it.center == at).also { _ -> at = it.center } } })
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at.x, at.y, 0)) }
            // The tap at the resting centre must leave the balance field focused before any key is
            // sent.
            assertTrue(Phone.idleUntil { fields(screen.window.decorView).first().config.getOrNull(SemanticsProperties.Focused) == true })
            (listOf(KeyEvent.KEYCODE_MOVE_END) + List(7) { KeyEvent.KEYCODE_DEL }).forEach { code ->
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { screen.dispatchKeyEvent(KeyEvent(it, code)) }
                // Each key is sent as a down and an up, with 100 ms of looper time after each
                // pair, so the field handles one key before the next.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
            // The virtual-keyboard character map turns "1500" into the key events for those
            // digits.
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("1500".toCharArray()).forEach {
                screen.dispatchKeyEvent(it)
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
            // The typed digits should show as "1,500", the same format as in the first test.
            assertTrue(text().toString(), Phone.idleUntil { text() == "1,500" })
            Phone.tap(screen, "Submit")
            // The assertion's message lists every request received if the update never arrives.
            assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL updateLiability" in backend.received })
            val sent = backend.bodies[backend.received.indexOf("GRAPHQL updateLiability")]
            assertTrue(sent, JSONObject(sent).getJSONObject("variables").getJSONObject("liability").getDouble("unpaidBalanceAmount") == 1500.0)
        } finally {
            // The locale is restored before the backend stops, so later tests run under the
            // original default even if this one fails.
            Locale.setDefault(locale)
            backend.shutdown()
        }
    }
}
