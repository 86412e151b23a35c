package com.ralmetia.loans.client.activities

import app.loan.LetterParameterResponse
import app.loan.LoanKey
import app.loan.LoanType
import app.model.LoanScenario
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 42: a pre-qualification letter for a loan app: the letter form comes from the backend and the filled form comes
 * back as the email to send. The letter screen's layout stand-in lacks a view its onCreate fills, so the screen is
 * injected from the app's DI graph as it injects itself and its loan manager is asked as the screen asks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LetterGenerationMainActivityTest {

    @Test
    fun theLetterFormIsFetchedAndTheFilledFormBecomesTheEmail() {
        val backend = Phone.backend(JSONObject("""{"rest": {
          "GET /app_api/v1/letter_inputs/prequal": {"name": "Prequal", "fields": [], "values": {"loanAmount": "300000"}},
          "POST /app_api/v1/letter_email_parameters/prequal": {"doc": "/docs/letter.pdf", "subject": "Your prequalification",
            "body": "Congratulations", "cc": ["lee@example.com"]}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer, "user_has_prequal" to true)
            val screen = Robolectric.buildActivity(LetterGenerationMainActivity::class.java).get()
            GlobalApplication.appComponent.injectLetterGenerationMainActivity(screen)
            val loanApp = LoanKey(LoanType.LOAN_APP, "la-1")
            var form: LoanScenario? = null
            screen.loanUtils.requestLetter("prequal", loanApp).subscribe({ form = it }, { throw it })
            assertTrue(Phone.idleUntil { form != null })
            assertEquals("300000", form!!.getCleanValue("loanAmount"))

            var email: LetterParameterResponse? = null
            screen.loanUtils.submitLetter("prequal", form!!, loanApp).subscribe({ email = it }, { throw it })
            assertTrue(Phone.idleUntil { email != null })
            assertEquals("Your prequalification", email!!.subject)
            assertEquals("Congratulations", email!!.body)
            assertTrue(backend.received.containsAll(listOf("GET /app_api/v1/letter_inputs/prequal",
                "POST /app_api/v1/letter_email_parameters/prequal")))
        } finally {
            backend.shutdown()
        }
    }
}
