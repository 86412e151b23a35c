/*
 * Runs CreditOrderActivity against canned REST replies for the credit authorization form, the loan
 * and the order post. The Submit-and-confirm round trip is driven by hand. Robolectric only
 * records the activity started for a result, so the local submit helper builds
 * CreditOrderChickenOut from the recorded intent, taps an answer and hands its result code back to
 * the order screen. Calling submit twice, Cancel first, shows that a cancelled confirmation posts
 * nothing and that the form can still be submitted afterwards.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import app.loan.LoanKey
import app.loan.LoanType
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
 * The credit order form's Submit asks for the borrower's authorization on a screen whose buttons say what they
 * do: "Cancel" orders nothing, "Confirm" orders the credit and opens the order's progress.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CreditOrderActivityTest {

    @Test
    fun theConfirmationsConfirmOrdersTheCreditAndCancelOrdersNothing() {
        val form = """{"name": "Credit authorization", "phases": [[{"fields": ["email"]}]],
            "fields": [{"key": "email", "type": "email", "label": "Email"}], "values": {"email": "cara@example.com"}}"""
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/credit_auth_form": $form,
            "GET /app_api/v1/loan/loan-1": {"guid": "loan-1", "name": "Cara Cole"},
            "POST /app_api/v1/order_credit_from_form": {"guid": "cr-9"}}}"""))
        try {
            val application = Phone.signIn(*Phone.loanOfficer)
            // The LOAN key's guid loan-1 matches the canned GET /app_api/v1/loan/loan-1 route.
            val intent = Intent(application, CreditOrderActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "loan-1"))
            val order = Robolectric.buildActivity(CreditOrderActivity::class.java, intent).setup().get()
            assertTrue(Phone.texts(order).toString(), Phone.idleUntil { "cara@example.com" in Phone.texts(order) })
            // Returns the confirmation's result code so the caller can check what each answer
            // yields. The asserts inside fail the test if Submit does not start the confirmation.
            fun submit(answer: String): Int {
                Phone.tap(order, "Submit")
                assertTrue(Phone.idleUntil { shadowOf(order).peekNextStartedActivityForResult() != null })
                // nextStartedActivityForResult removes the recorded start, unlike the peek above
                // it, so the second submit call sees only its own request.
                val asked = shadowOf(order).nextStartedActivityForResult
                assertEquals(CreditOrderChickenOut::class.java.name, asked.intent.component!!.className)
                val confirmation = Robolectric.buildActivity(CreditOrderChickenOut::class.java, asked.intent).setup().get()
                Phone.tap(confirmation, answer)
                assertTrue(confirmation.isFinishing)
                // Delivers the confirmation's result to the order screen as an activity result.
                // The order screen decides from that result whether to order.
                shadowOf(order).receiveResult(asked.intent, shadowOf(confirmation).resultCode, null)
                return shadowOf(confirmation).resultCode
            }

            assertEquals(android.app.Activity.RESULT_CANCELED, submit("Cancel"))
            // Checked right after Cancel: no order post may have been recorded.
            assertFalse(backend.received.toString(), backend.received.any { it.startsWith("POST /app_api/v1/order_credit_from_form") })
            assertEquals(android.app.Activity.RESULT_OK, submit("Confirm"))
            // Polled, because the post may arrive only after the result has been handed back.
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.any { it.startsWith("POST /app_api/v1/order_credit_from_form") } })
            assertEquals(CreditOrderProgressActivity::class.java.name, shadowOf(order).nextStartedActivity.component?.className)
        } finally {
            backend.shutdown()
        }
    }
}
