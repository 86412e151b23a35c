/*
 * Walks the prequalification letter form through against canned REST answers for the form
 * definition and the letter's email parameters. The form loads with a price of 300000, a loan
 * amount of 240000, a down payment of 60000 and 20 percent. The test types into the EditTexts
 * found in view order and checks that a zero price blocks submission and that new values are
 * recalculated. It then submits and follows the started intent into the PDF viewer, whose share
 * menu must fit on screen and open both share choices. Last, it reads the posted body to confirm
 * the typed values were sent.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.pdf.PdfViewerActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The loan-app sheet's pre-qualification letter: the form recalculates the amounts from the price typed, a price
 * of 0 shows its error and sends nothing, and the letter is made from the values typed and opened to be emailed, with its
 * share menu in reach.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LetterGenerationMainActivityTest {

    @Test
    fun theFormRecalculatesAndTheLetterIsMadeFromTheTypedValues() {
        // Builds one field definition; the test relies on the inputs appearing in the order the
        // phase below lists the five fields.
        val field = { key: String, type: String, label: String -> """{"key": "$key", "type": "$type", "label": "$label"}""" }
        val form = """{"name": "Prequal", "phases": [[{"fields": ["purchase_price", "loan_amount", "down_payment_amount", "down_payment_pct", "email"]}]],
            "fields": [${field("purchase_price", "currency", "Purchase price")}, ${field("loan_amount", "currency", "Loan amount")},
              ${field("down_payment_amount", "currency", "Down payment")}, ${field("down_payment_pct", "percent", "Down payment %")},
              ${field("email", "email", "Email")}],
            "values": {"purchase_price": "300000", "loan_amount": "240000", "down_payment_amount": "60000", "down_payment_pct": "20",
              "email": "ann@example.com"}}"""
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/letter_inputs/prequal": $form,
            "POST /app_api/v1/letter_email_parameters/prequal": {"doc": "data:application/pdf;base64,JVBERi0=",
              "subject": "Your prequalification", "body": "Congratulations", "cc": ["lee@example.com"]}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "user_has_prequal" to true, "can_auto_calculate_loan_amount_prequal" to true)
            val intent = Intent(application, LetterGenerationMainActivity::class.java).putExtra("letter_type", "prequal")
                .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN_APP, "la-1"))
            val screen = Robolectric.buildActivity(LetterGenerationMainActivity::class.java, intent).setup().get()
            // The email value showing means the form's values have loaded before any field is
            // edited.
            assertTrue(Phone.idleUntil { "ann@example.com" in Phone.texts(screen) })
            fun inputs(view: View): List<EditText> = if (view is EditText) listOf(view)
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { inputs(group.getChildAt(it)) } }.orEmpty()
            val inputs = inputs(screen.window.decorView)
            // The first EditText in view order is the purchase price.
            val price = inputs[0]

            price.setText("0")
            Phone.idleUntil(30) { price.error?.toString() == screen.getString(app.R.string.purchase_price_error_missing) }
            assertEquals(screen.getString(app.R.string.purchase_price_error_missing), price.error?.toString())
            Phone.tap(screen, "Submit")
            // A zero price must stop submission before any request, so the letter's POST is absent
            // from what the backend received.
            assertFalse(backend.received.contains("POST /app_api/v1/letter_email_parameters/prequal"))

            price.setText("450000")
            // The third input is the down payment. With a price of 450000 and 90000 down, the loan
            // amount becomes 450000 − 90000 = 360000 and the percent 90000 / 450000 = 20.0, shown
            // with one decimal.
            inputs[2].setText("90000")
            Phone.idleUntil(30) { inputs.take(4).map { it.text.toString() } == listOf("450000", "360000", "90000", "20.0") }
            assertEquals(listOf("450000", "360000", "90000", "20.0"), inputs.take(4).map { it.text.toString() })
            Phone.tap(screen, "Submit")
            // Peeking leaves the started intent in place for the next line to take.
            assertTrue(Phone.idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
            val letter = shadowOf(screen).nextStartedActivity
            assertEquals(PdfViewerActivity::class.java.name, letter.component!!.className)
            assertEquals("Your prequalification", letter.getStringExtra(Intent.EXTRA_SUBJECT))
            // The letter's single recipient is the form's email value.
            assertEquals("ann@example.com", letter.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            // The letter opens with its share menu on the screen; opened, it offers to share the letter and its PDF.
            val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, letter).setup().get()
            assertTrue(Phone.idleUntil { viewer.findViewById<View>(app.R.id.share_pdf_fab)?.isShown == true })
            val menu = viewer.findViewById<ViewGroup>(app.R.id.share_pdf_fab)
            val at = IntArray(2).also { menu.getLocationInWindow(it) }
            // The share menu's bottom must not pass the bottom of the window, so it is in reach;
            // the failure message shows its position.
            assertTrue(at.toList().toString(), at[1] + menu.height <= viewer.window.decorView.height)
            (0 until menu.childCount).map { menu.getChildAt(it) }.first { it is com.github.clans.fab.FloatingActionButton && it.id == View.NO_ID }.performClick()
            assertTrue(Phone.texts(viewer).toString(), Phone.idleUntil { Phone.texts(viewer).containsAll(listOf(
                viewer.getString(app.R.string.share_html_chooser_title), viewer.getString(app.R.string.share_pdf_chooser_title))) })
            // The request body sits at the same index as its request in the received list, and its
            // values object holds the typed values as strings.
            val sent = JSONObject(backend.bodies[backend.received.indexOf("POST /app_api/v1/letter_email_parameters/prequal")]).getJSONObject("values")
            assertEquals(listOf("450000", "360000", "90000", "20.0"),
                listOf("purchase_price", "loan_amount", "down_payment_amount", "down_payment_pct").map { sent.getString(it) })
        } finally {
            backend.shutdown()
        }
    }
}
