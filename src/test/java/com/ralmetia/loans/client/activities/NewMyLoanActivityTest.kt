package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 15 (my-loan page): a borrower's page lists the loan's tasks the server sends; a disclosure's row opens its e-sign page
 * (asked of the server) and a form's row opens the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp", application = start.OwnPortEnvApplication::class)
class NewMyLoanActivityTest {

    private val disclosure = """{"__typename":"DisclosureAssignment","disclosuresGuid":"D1","disclosuresName":"Initial disclosures",
        "disclosuresCompleted":false,"disclosuresActionType":"esign","disclosuresSublabel":"Sign by Friday","disclosuresDueAt":null,
        "disclosuresCompletedAt":null,"disclosuresStartedAt":null,"disclosureStatus":"pending","disclosuresPackage":null,
        "formatted_vendor_name":"DocMagic","entity":{"__typename":"Loan"},"assignee":null,
        "disclosuresUserAssignments":[{"assignmentType":"esign","assignmentLabel":"E-sign","assignmentStyle":"primary"}]}"""

    private val form = """{"__typename":"CustomFormRequest","formRequestGuid":"FR1","formRequestName":"Income consent",
        "formRequestIsAccepted":false,"formRequestIsCompleted":false,"formRequestCompletedAt":null,"formRequestCompletedLoanDoc":null}"""

    private val data = JSONObject("""{"graphql":{"loanDetails":{"data":{"loanDetails":{"__typename":"LoanDetailsResult",
        "loanDetailsContext":null,"loanDetailsRows":[{"__typename":"LoanDetailsLoanTask","task":$disclosure},
        {"__typename":"LoanDetailsLoanTask","task":$form}]}}}},
        "rest":{"GET /api/v1/assignments/D1/entity":{"url":"https://esign.example/D1","url_type":"esign"}}}""")

    @Test
    fun theLoanTasksShowAndEachRowOpensItsScreen() {
        val backend = Phone.backend(data)
        try {
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "active" to true, "show_snui_contact_page_mobile" to true)
            val activity = Robolectric.buildActivity(NewMyLoanActivity::class.java, Intent(app, NewMyLoanActivity::class.java))
                .setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Initial disclosures", "Sign by Friday", "Income consent")) })
            assertTrue(backend.received.contains("GRAPHQL loanDetails"))

            Phone.tap(activity, "Initial disclosures")
            var next = started(activity)
            assertTrue(backend.received.contains("GET /api/v1/assignments/D1/entity"))
            assertEquals(EsignActivity::class.java.name, next.component!!.className)
            assertEquals("https://esign.example/D1", next.getStringExtra("esign_url"))
            assertEquals("Initial disclosures", next.getStringExtra("title"))

            Phone.tap(activity, "Income consent")
            next = started(activity)
            assertEquals(CustomFormRequestActivity::class.java.name, next.component!!.className)
            assertEquals("FR1", next.getStringExtra("REQUEST_GUID"))
        } finally {
            backend.shutdown()
        }
    }

    private fun started(activity: Activity): Intent {
        assertTrue(Phone.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }
}
