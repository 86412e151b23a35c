/*
 * Opens CustomFormRequestSenderActivity with a CustomFormType and a LOAN LoanKey as extras,
 * against a canned loan L1 with one borrower pair and an empty reply for the form-request post.
 * The test polls until the title, the select-all control, both borrowers, their statuses and the
 * send button are shown. It then taps Send request and checks that the screen finishes and the
 * post is recorded.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import app.loan.LoanKey
import app.loan.LoanType
import app.model.CustomFormType
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.Phone

/**
 * The form request screen, opened as the loan's documents screen opens it (the form type and the loan), lists
 * the loan's two borrowers with their eConsent status under the form's title; send posts the request and closes it.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class CustomFormRequestSenderActivityTest {

    @Test
    fun listsTheBorrowersAndSendsTheRequest() {
        // One pair: borrower Ann with econsent_status requested and coborrower Bob with accepted.
        // The screen is expected to show them as Requested and Accepted.
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/loan/L1": {"loan_guid": "L1", "abstract_loan_type": "loan",
            "active": true, "borrower_pairs": [{"index": 0, "pair_id": "p1",
              "borrower": {"first_name": "Ann", "last_name": "Able", "email": "ann@example.com", "guid": "bg1", "econsent_status": "requested"},
              "coborrower": {"first_name": "Bob", "last_name": "Able", "email": "bob@example.com", "guid": "bg2", "econsent_status": "accepted"}}]},
          "POST /api/v1/form_requests": {}}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            val intent = Intent(app, CustomFormRequestSenderActivity::class.java)
                .putExtra("FORM_TYPE", CustomFormType("econsent_request", "Request eConsent"))
                .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "L1"))
            val screen = Robolectric.buildActivity(CustomFormRequestSenderActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Request eConsent", "Select all borrowers", "Ann Able", "Requested",
                "Bob Able", "Accepted", "Send request")) })
            // Read again once idle so that a failure message lists the screen's texts.
            val texts = Phone.texts(screen)
            assertTrue(texts.toString(), texts.containsAll(listOf("Request eConsent", "Select all borrowers", "Ann Able", "Requested",
                "Bob Able", "Accepted", "Send request")))

            // No selection is changed before sending; the request goes out with the screen's
            // initial selection.
            Phone.tap(screen, "Send request")
            assertTrue(Phone.idleUntil { screen.isFinishing })
            assertTrue(backend.received.toString(), backend.received.contains("POST /api/v1/form_requests"))
        } finally {
            backend.shutdown()
        }
    }
}
