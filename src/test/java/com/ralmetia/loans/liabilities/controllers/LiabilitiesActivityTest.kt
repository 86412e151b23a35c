package com.ralmetia.loans.liabilities.controllers

import android.content.Intent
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
import org.robolectric.annotation.Config
import start.Phone

/**
 * The loan-app sheet's liabilities action lists the liabilities of the latest credit report; one is opened,
 * edited and submitted, and its details show the new balance; a mortgage's property picker lists the report's properties by address, and the one picked becomes its address.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LiabilitiesActivityTest {

    private fun liability(id: String, creditor: String, balance: Double = 1200.0, type: String = "REVOLVING") = """{"__typename": "Liability", "id": "$id", "liabilityProperty": null,
        "creditReportId": "cr-9", "accountIdentifier": "4411", "accountOwnershipType": "INDIVIDUAL", "accountStatusDate": null,
        "accountStatusType": "OPEN", "accountType": "$type", "highCreditAmount": 5000.0, "monthlyPaymentAmount": 75.5,
        "pastDueAmount": 0.0, "unpaidBalanceAmount": $balance, "creditorName": "$creditor", "lienPosition": null,
        "taxesIncluded": null, "paidBeforeClosing": false, "omit": false}"""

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
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("First Bank Card", "Home Mortgage Co")) })

            Phone.tap(screen, "First Bank Card")
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.liabilities_edit) in Phone.texts(screen) })
            Phone.tap(screen, screen.getString(app.R.string.liabilities_edit))
            assertTrue(Phone.idleUntil(30) { fields(screen.window.decorView).isNotEmpty() && "Submit" in Phone.texts(screen) })
            val balance = fields(screen.window.decorView).first()
            balance.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1500"))
            Phone.idleUntil { fields(screen.window.decorView).first().config.getOrNull(SemanticsProperties.EditableText)?.text == "1,500" }
            Phone.tap(screen, "Submit")

            assertTrue(Phone.idleUntil { "$1,500" in Phone.texts(screen) })
            // The mortgage's edit screen picks its property from the credit report's.
            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(Phone.idleUntil { "Home Mortgage Co" in Phone.texts(screen) })
            Phone.tap(screen, "Home Mortgage Co")
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.liabilities_edit) in Phone.texts(screen) })
            Phone.tap(screen, screen.getString(app.R.string.liabilities_edit))
            assertTrue(Phone.idleUntil(30) { screen.getString(app.R.string.address) in Phone.texts(screen) })
            val card = Phone.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == screen.getString(app.R.string.address) }.boundsInWindow.center
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                screen.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, card.x, card.y, 0)) }
            // Each property by its address; the one picked is the mortgage's address once confirmed.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).containsAll(listOf("9 Oak Ave, Austin, TX 78701", "12 Elm St, Dallas, TX 75201")) })
            Phone.tap(screen, "12 Elm St, Dallas, TX 75201")
            Phone.tap(screen, screen.getString(app.R.string.ok))
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "12 Elm St, Dallas, TX 75201" in Phone.texts(screen) && "9 Oak Ave, Austin, TX 78701" !in Phone.texts(screen) })
            val sent = backend.bodies[backend.received.indexOf("GRAPHQL updateLiability")]
            val liability = JSONObject(sent).getJSONObject("variables").getJSONObject("liability")
            assertTrue(sent, liability.getString("id") == "li-1" && liability.getDouble("unpaidBalanceAmount") == 1500.0)
        } finally {
            backend.shutdown()
        }
    }
}
