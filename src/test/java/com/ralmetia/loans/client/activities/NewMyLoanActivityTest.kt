/*
 * Tests that drive NewMyLoanActivity under Robolectric on a tall screen, with `data` answering
 * loanDetails with five rows in order: a disclosure, an open form, a sent form, a request-info row
 * and a grant-access row. Each test signs in with Phone.signIn, builds the activity from an intent
 * naming the loan, and waits for the rows' text. It then taps rows and checks either the started
 * intent, read with started(), or the request recorded in backend.received or backend.bodies.
 * Because JUnit creates a new instance for each test, the changes some tests make to `data` stay
 * within that test.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.loan.LoanKey
import app.loan.LoanType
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
import org.robolectric.shadows.ShadowToast
import start.Phone

/**
 * The my-loan page: a borrower's page of a loan application lists the tasks the server sends for it; a disclosure's row
 * opens its e-sign page (asked of the server), a form's row opens the form, a sent form's row its pending sheet,
 * and the access rows ask the server for access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1200dp", application = start.OwnPortEnvApplication::class)
class NewMyLoanActivityTest {

    /**
     * The disclosure's guid D1 ties it to the REST answer keyed "GET
     * /api/v1/assignments/D1/entity", whose url the e-sign screen receives.
     */
    private val disclosure = """{"__typename":"DisclosureAssignment","disclosuresGuid":"D1","disclosuresName":"Initial disclosures",
        "disclosuresCompleted":false,"disclosuresActionType":"esign","disclosuresSublabel":"Sign by Friday","disclosuresDueAt":null,
        "disclosuresCompletedAt":null,"disclosuresStartedAt":null,"disclosureStatus":"pending","disclosuresPackage":null,
        "formatted_vendor_name":"DocMagic","entity":{"__typename":"Loan"},"assignee":null,
        "disclosuresUserAssignments":[{"assignmentType":"esign","assignmentLabel":"E-sign","assignmentStyle":"primary"}]}"""

    /**
     * An open form request, neither accepted nor completed; tapping it opens the form itself.
     */
    private val form = """{"__typename":"CustomFormRequest","formRequestGuid":"FR1","formRequestName":"Income consent",
        "formRequestIsAccepted":false,"formRequestIsCompleted":false,"formRequestCompletedAt":null,"formRequestCompletedLoanDoc":null}"""

    /**
     * A copy of the form with a new guid and name. The last replace matches `IsCompleted":false`
     * but not `IsAccepted":false`, so only formRequestIsCompleted becomes true.
     */
    private val sent = form.replace("FR1", "FR2").replace("Income consent", "Address consent").replace("IsCompleted\":false", "IsCompleted\":true")

    /**
     * The request-info row names loan L8 and the grant row names L9. Only L9's request_access has
     * a canned REST answer; for L8 the test just checks that the request was sent.
     */
    private val data = JSONObject("""{"graphql":{"loanDetails":{"data":{"loanDetails":{"__typename":"LoanDetailsResult",
        "loanDetailsContext":null,"loanDetailsRows":[{"__typename":"LoanDetailsLoanTask","task":$disclosure},
        {"__typename":"LoanDetailsLoanTask","task":$form},{"__typename":"LoanDetailsLoanTask","task":$sent},
        {"__typename":"LoanDetailsRequestInfo","title":"Co-borrower loan","buttonText":"Request access","requestInfoLoanGuid":"L8"},
        {"__typename":"LoanDetailsGrantOrRevokeAccess","partnerHasAccess":false,"title":"Your agent","actionText":"Grant access",
          "grantOrRevokeLoanGuid":"L9"}]}}}},
        "rest":{"GET /api/v1/assignments/D1/entity":{"url":"https://esign.example/D1","url_type":"esign"},
          "POST /app_api/v1/assignments/L9/request_access":{"request_link":"https://example.com/grant"}}}""")

    @Test
    fun theLoanTasksShowAndEachRowOpensItsScreen() {
        val backend = Phone.backend(data)
        try {
            // signIn returns the application, which is then used to build the intent.
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "active" to true, "show_snui_contact_page_mobile" to true,
                "loan_context" to true)
            // The page of a loan application, as the dashboard's context names it.
            val intent = Intent(app, NewMyLoanActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN_APP, "LA1"))
            val activity = Robolectric.buildActivity(NewMyLoanActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Initial disclosures", "Sign by Friday", "Income consent")) })
            // The request body must carry both the loanDetails operation and the loan
            // application's guid.
            assertTrue(backend.bodies.any { it.contains("\"operationName\":\"loanDetails\"") && it.contains("\"loanAppGuid\":\"LA1\"") })

            Phone.tap(activity, "Initial disclosures")
            var next = started(activity)
            // The e-sign url is asked of the server when the row is tapped; it is not taken from
            // the row's data.
            assertTrue(backend.received.contains("GET /api/v1/assignments/D1/entity"))
            assertEquals(EsignActivity::class.java.name, next.component!!.className)
            assertEquals("https://esign.example/D1", next.getStringExtra("esign_url"))
            assertEquals("Initial disclosures", next.getStringExtra("title"))

            Phone.tap(activity, "Income consent")
            next = started(activity)
            assertEquals(CustomFormRequestActivity::class.java.name, next.component!!.className)
            // The form screen receives the form's guid under REQUEST_GUID.
            assertEquals("FR1", next.getStringExtra("REQUEST_GUID"))

            // A form already sent shows its pending sheet, titled with its name.
            Phone.tap(activity, "Address consent")
            assertTrue(Phone.idleUntil { activity.supportFragmentManager.findFragmentByTag("FORM_REQUEST_BOTTOM_SHEET") != null })
            // The sheet is read from its DialogFragment's dialog, whose window holds the texts.
            val sheet = (activity.supportFragmentManager.findFragmentByTag("FORM_REQUEST_BOTTOM_SHEET") as DialogFragment).dialog!!
            val sheetTexts = sheetTexts(sheet.window!!.decorView)
            assertTrue(sheetTexts.toString(), sheetTexts.containsAll(listOf("Address consent", "This form request is pending with your loan team.")))
            sheet.dismiss()

            // The access rows ask the server: for the co-borrower's loan, and for the agent (whose page then opens).
            Phone.tap(activity, "Request access")
            // The co-borrower request goes to a loan request_loan_access path, not to the
            // assignments path the grant row uses.
            assertTrue(Phone.idleUntil { backend.received.contains("POST /app_api/v1/loan/L8/request_loan_access") })
            Phone.tap(activity, "Grant access")
            // The started intent's data is the request_link from the canned answer.
            assertEquals("https://example.com/grant", started(activity).dataString)
            assertTrue(backend.received.contains("POST /app_api/v1/assignments/L9/request_access"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anAccessAnswerWithoutItsLinkShowsTheErrorAndHidesTheProgress() {
        // No answer kept for the agent's access request: the stand-in answers it with {}, no request_link.
        data.getJSONObject("rest").remove("POST /app_api/v1/assignments/L9/request_access")
        val backend = Phone.backend(data)
        try {
            val application = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "active" to true, "show_snui_contact_page_mobile" to true,
                "loan_context" to true)
            val intent = Intent(application, NewMyLoanActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN_APP, "LA1"))
            val activity = Robolectric.buildActivity(NewMyLoanActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Initial disclosures", "Grant access")) })
            // The toast count is taken before the tap, so a toast shown earlier cannot satisfy the
            // wait below.
            val toasts = ShadowToast.shownToastCount()
            Phone.tap(activity, "Grant access")
            assertTrue(Phone.idleUntil { ShadowToast.shownToastCount() > toasts &&
                ShadowToast.getTextOfLatestToast() == application.getString(app.R.string.generic_error_message) })
            // After the failed answer the progress bar must be GONE, not just hidden behind the
            // toast.
            assertEquals(View.GONE, activity.findViewById<View>(app.R.id.progress_bar).visibility)
            assertTrue(backend.received.contains("POST /app_api/v1/assignments/L9/request_access"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun theRequestedDocumentsStayWhenThePhoneIsTurned() {
        // One LoanDoc row, which the requested-documents page lists by name.
        val doc = """{"__typename":"LoanDetailsLoanTask","task":{"__typename":"LoanDoc","loanDocId":"5","loanDocGuid":"LD1",
            "loanDocName":"Pay stub","status":"pending","can_view":true,"image_url":null,"notes":null}}"""
        // A separate operation answers the document folder; the requestedDocs extra leads the page
        // to ask for it.
        data.getJSONObject("graphql").put("loanDetailsLoanDocFolder", JSONObject("""{"data":{"loanDetails":{"__typename":
            "LoanDetailsResult","loanDetailsContext":null,"loanDetailsRows":[$doc]}}}"""))
        val backend = Phone.backend(data)
        try {
            // Phone.loanOfficer is spread as the vararg of session pairs.
            val application = Phone.signIn(*Phone.loanOfficer)
            // As the loan officer's loan page opens the loan's requested documents.
            val intent = Intent(application, NewMyLoanActivity::class.java).putExtra("loanGuid", "L1").putExtra("AppUserGuid", "U1")
                .putExtra("requestedDocs", true)
            // The controller is kept, not just the activity, so the activity can be recreated
            // later.
            val controller = Robolectric.buildActivity(NewMyLoanActivity::class.java, intent).setup()
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).containsAll(listOf("Upload loan documents", "Pay stub")) })
            // Counts the bodies sent so far; drop(asked) then looks only at requests made after
            // the recreate.
            val asked = backend.bodies.size
            // Destroys and rebuilds the activity with the same intent, as a configuration change
            // such as turning the phone does.
            controller.recreate()
            // The turned page asks for the same loan's documents again and keeps its title.
            assertTrue(Phone.idleUntil { backend.bodies.drop(asked).any { it.contains("loanDetailsLoanDocFolder") && it.contains("\"loanGuid\":\"L1\"") } })
            // controller.get() now returns the rebuilt instance, which must show the title and the
            // document again.
            assertTrue(Phone.idleUntil { Phone.texts(controller.get()).containsAll(listOf("Upload loan documents", "Pay stub")) })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun thePageOfALoanAppAnnouncesThatLoanApp() {
        // The context check answers with a side-menu title for LA1; the page shows it after the
        // word "Viewing".
        data.getJSONObject("graphql").put("borrowerContextCheck", JSONObject("""{"data":{"contextPickerContext":{"sideMenuTitle":
            "Spring refinance","sideMenuSubtitle":null,"appUserGuid":"u-1","loanGuid":null,"loanAppGuid":"LA1","showSwitchLoan":true},
            "loan":null}}"""))
        val backend = Phone.backend(data)
        try {
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "active" to true, "show_snui_contact_page_mobile" to true,
                "loan_context" to true)
            // A notification about the loan application opens its page.
            val intent = Intent(app, NewMyLoanActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN_APP, "LA1"))
            val activity = Robolectric.buildActivity(NewMyLoanActivity::class.java, intent).setup().get()
            assertTrue(Phone.texts(activity).toString(), Phone.idleUntil { "Viewing Spring refinance" in Phone.texts(activity) })
            assertTrue(backend.received.contains("GRAPHQL borrowerContextCheck"))
        } finally {
            backend.shutdown()
        }
    }

    /**
     * Collects the text of every TextView depth-first. Buttons and edit fields are TextViews, so
     * their text counts too.
     */
    private fun sheetTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { sheetTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Waits until an activity has been started, then consumes that intent, so successive calls
     * return successive starts in order.
     */
    private fun started(activity: Activity): Intent {
        assertTrue(Phone.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }
}
