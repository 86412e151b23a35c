/*
 * Robolectric tests of RequestedDocsActivity for loan L1, run against a backend built from `data`,
 * which maps "METHOD path" keys to canned replies. open() signs in, starts the activity and waits
 * for the folder list. A row is tapped on the screen, sheet() finds the LoanRequirementBottomSheet
 * it opened, and tap() clicks a row inside that sheet's own window. Activities started from the
 * sheet are read back from the activity's Robolectric shadow, and results are fed back through it.
 * Each test creates the backend before anything else and shuts it down in its finally block.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.loan.LoanKey
import app.loan.LoanType
import app.model.CustomFormType
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.DocRequestActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The loan officer's requested documents of a loan; a received document's
 * sheet opens it in the viewer, whose accept reloads the list and whose reject asks for a reason and sends it; a
 * pending document's sheet requests documents from the borrower and offers the loan's form requests.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class LoanRequirementBottomSheetTest {

    /**
     * Builds one folder holding a single document, with the ids derived from id: folder(1, "Pay
     * stubs", "complete") gives folder guid "F1", document guid "d1" and document name "Pay
     * stubs.pdf". status fills both status and status_string.
     */
    private fun folder(id: Int, name: String, status: String) = """{"id": $id, "guid": "F$id", "name": "$name", "status": "$status",
        "is_wrapped": true, "status_string": "$status", "status_message": "", "loan_docs": [{"id": "$id", "guid": "d$id", "name": "$name.pdf",
        "status": "$status", "can_view": true, "folder_guid": "F$id"}]}"""

    /**
     * One complete folder, used by the viewing test, and one incomplete folder, used by the
     * request test. The single allowable form request supplies the "Request eConsent" row. The
     * reject endpoint replies with an empty object, because the test only checks that the endpoint
     * was called.
     */
    private val data = JSONObject("""{"rest": {"GET /app_api/v1/loan/L1": {"loan_guid": "L1", "abstract_loan_type": "loan", "active": true,
        "loan_doc_folders": [${folder(1, "Pay stubs", "complete")}, ${folder(2, "Bank statements", "incomplete")}],
        "allowable_form_requests": [{"form_type": "econsent_request", "button_label": "Request eConsent"}]},
      "POST /api/v1/loan_docs/reject_doc": {}}}""")

    private fun open(): RequestedDocsActivity {
        // The returned application is the context for the intent; the extra named settings are
        // passed to the sign-in as given.
        val app = Phone.signIn(*Phone.loanOfficer, "allowDeleteLoanDocs" to true, "allowViewMobileLoanDocs" to true, "user_has_scanner" to true)
        val intent = Intent(app, RequestedDocsActivity::class.java)
            .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "L1")).putExtra("FOR_CURRENT_USER_PARAM", false)
        // setup() takes the activity through its creation lifecycle. The assertion fails the test
        // unless the incomplete folder's name shows, so both folders are known to be listed before
        // any tap.
        return Robolectric.buildActivity(RequestedDocsActivity::class.java, intent).setup().get().also { screen ->
            assertTrue(Phone.idleUntil { "Bank statements" in Phone.texts(screen) })
        }
    }

    /**
     * Flattens the view tree depth first, with each parent before its children. For example, a
     * group holding two TextViews gives [group, text1, text2]; a leaf gives a one-element list.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** The sheet the tapped row opened, as the user sees it (its own window). */
    private fun sheet(screen: RequestedDocsActivity): View {
        // The sheet is a child fragment of one of the activity's fragments, not of the activity's
        // own manager, so the search goes one level down.
        assertTrue(Phone.idleUntil { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is LoanRequirementBottomSheet } })
        // last is used so that when a row is tapped a second time, the newest sheet is chosen over
        // any earlier one still listed.
        val sheet = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.last { it is LoanRequirementBottomSheet }
        // The sheet draws in its own dialog window, outside the activity's view tree, so the
        // search starts from that window's decor view. Either !! throws if the dialog is not yet
        // shown.
        return (sheet as DialogFragment).dialog!!.window!!.decorView
    }

    private fun tap(root: View, text: String) {
        // Only a visible TextView whose whole text matches is chosen. On failure, the error lists
        // every text that is shown, which makes a wrong label easy to spot.
        val view = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("\"$text\" is not shown: ${views(root).mapNotNull { (it as? TextView)?.takeIf { v -> v.isShown }?.text }}")
        view.performClick()
        // Idling the main looper runs the work posted by the click, such as fragment transactions
        // and activity starts, before the caller checks anything.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aReceivedDocumentIsViewedThenAcceptedOrRejectedWithAReason() {
        val backend = Phone.backend(data)
        try {
            val screen = open()
            Phone.tap(screen, "Pay stubs")
            tap(sheet(screen), "View document")
            // Reading the next started activity consumes it, so the second viewing further down
            // reads the new start and not this one.
            val viewer = shadowOf(screen).nextStartedActivityForResult
            assertEquals(PdfViewerActivity::class.java.name, viewer.intent.component?.className)
            // The URL ends with the document guid "d1" that folder(1, …) produced.
            assertEquals("/app_api/v1/view_doc/loan_doc/d1", viewer.intent.getStringExtra("URL_EXTRA"))
            assertTrue(viewer.intent.getBooleanExtra("REJECT_EXTRA", false))

            // Accept: the list is loaded again.
            val loads = backend.received.count { it == "GET /app_api/v1/loan/L1" }
            // The request count is taken before the result is delivered, so the wait below needs a
            // fresh GET of the loan. The test treats result code 200 as an accept.
            shadowOf(screen).receiveResult(viewer.intent, 200, null)
            assertTrue(Phone.idleUntil { backend.received.count { it == "GET /app_api/v1/loan/L1" } > loads })

            // Reject, on viewing it again: the reason asked for is sent.
            Phone.tap(screen, "Pay stubs")
            tap(sheet(screen), "View document")
            // The second viewing returns code 400, which the test treats as a reject; it should
            // open RejectLoanDocDialog.
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, 400, null)
            assertTrue(Phone.idleUntil { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RejectLoanDocDialog } })
            val reject = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.first { it is RejectLoanDocDialog }
            val dialog = (reject as DialogFragment).dialog as AlertDialog
            // The reason goes into the first EditText found in the dialog's window.
            views(dialog.window!!.decorView).filterIsInstance<EditText>().first().setText("Page 2 is missing")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Only the arrival of the reject POST is checked, not its body.
            assertTrue(Phone.idleUntil { "POST /api/v1/loan_docs/reject_doc" in backend.received })
        } finally {
            // Shutting down in finally stops the backend even when an assertion fails.
            backend.shutdown()
        }
    }

    @Test
    fun aPendingDocumentsSheetRequestsDocumentsAndForms() {
        val backend = Phone.backend(data)
        try {
            val screen = open()
            // The incomplete folder's sheet offers requests instead of viewing.
            Phone.tap(screen, "Bank statements")
            tap(sheet(screen), "Request documents")
            val request = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(DocRequestActivity::class.java.name, request.component?.className)
            // The document request carries the loan guid as a plain string extra, unlike the form
            // request, which carries a parcelable LoanKey.
            assertEquals("L1", request.getStringExtra("loan_guid"))

            // The row is tapped again, and sheet() then picks the newest sheet.
            Phone.tap(screen, "Bank statements")
            val sheet = sheet(screen)
            // The form-request row is waited for separately, because it may show after the sheet
            // itself appears.
            assertTrue(Phone.idleUntil { views(sheet).any { it is TextView && it.isShown && it.text.toString() == "Request eConsent" } })
            tap(sheet, "Request eConsent")
            val form = shadowOf(screen).nextStartedActivityForResult.intent
            assertEquals(CustomFormRequestSenderActivity::class.java.name, form.component?.className)
            // The form type parcelable carries the form_type of the allowable form request from
            // `data`.
            assertEquals("econsent_request", form.getParcelableExtra<CustomFormType>("FORM_TYPE")?.formType)
            assertEquals("L1", form.getParcelableExtra<LoanKey>("abstract_loan_id")?.guid)
        } finally {
            backend.shutdown()
        }
    }
}
