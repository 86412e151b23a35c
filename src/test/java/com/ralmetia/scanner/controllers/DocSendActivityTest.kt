/*
 * Covers two paths from the scanner's main screen and one from the loan's upload screen. The first
 * test answers the file picker with a small PDF written to the cache and builds the send screen
 * from the intent the main screen then starts. It types a name and reads the multipart upload body
 * for the file name and for the JSON metadata. The other two tests open a chooser dialog, the loan
 * list or the document-type search, rotate to landscape and check that no such dialog is left
 * showing.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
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
import java.io.File

/**
 * Sending a file to a loan folder: the scanner's Send File picks a PDF and hands it to the send screen, and the
 * name the user types there is the name the upload sends with the file. A loan or document-type chooser open when the
 * phone turns closes, as its pick would reach no caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DocSendActivityTest {

    @Test
    fun aPickedPdfIsSentUnderTheTypedName() {
        // No canned responses are given, because this test only reads what was posted.
        val backend = Phone.backend()
        try {
            Phone.online()
            val context = Phone.signIn(*Phone.loanOfficer)
            val main = Robolectric.buildActivity(ScannerMain::class.java).setup().get()
            Phone.tap(main, "Send File")
            // peek leaves the intent queued; nextStartedActivity on the next line then takes it.
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val picker = shadowOf(main).nextStartedActivity
            // The started intent wraps the actual pick request in EXTRA_INTENT, and the wrapped
            // intent's type must be application/pdf.
            assertEquals("application/pdf", picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
            // The file holds only a PDF header and end marker under the name statement.pdf in the
            // cache directory.
            val pdf = File(context.cacheDir, "statement.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
            // Delivering RESULT_OK with the file's URI as data leads the main screen to start the
            // send screen, whose intent is taken next.
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(DocSendActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            // Before anything is typed, the screen shows statement, which is the picked file's
            // name without .pdf.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).contains("statement") })

            // The typed name replaces what the screen showed.
            screen.findViewById<TextView>(app.R.id.doc_name_input).text = "May bank statement"
            Phone.tap(screen, "Send")

            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /api/v1/loan_docs.json") })
            val sent = backend.bodies[backend.received.indexOf("POST /api/v1/loan_docs.json")]
            // The file part carries the typed name with the .pdf extension added.
            assertTrue(sent, sent.contains("filename=\"May bank statement.pdf\""))
            // The metadata JSON is cut from the first opening brace to the last closing brace
            // after the body part's name header.
            val metadata = sent.substringAfter("name=\"body\"").let { JSONObject(it.substring(it.indexOf('{'), it.lastIndexOf('}') + 1)) }
            assertEquals("May bank statement", metadata.getString("name"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aLoanChooserOpenWhenThePhoneTurnsClosesForItsPickWouldReachNoCaller() {
        // Builds one loan app's JSON for index n; two of them are served, so the chooser has two
        // rows.
        val app = { n: Int -> """{"loan_app_id": "A$n", "loan_guid": "L$n", "name": "Loan $n", "created_at_index": $n, "active": true}""" }
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/loan_apps": {"loan_apps": [${app(1)}, ${app(2)}]}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer, "user_has_loan_app_access" to true, "user_has_multi_loan_and_multi_doc" to true)
            val controller = Robolectric.buildActivity(ScannerMain::class.java).setup()
            Phone.tap(controller.get(), "Send File")
            // Collects the views whose text matches, across the decor views of every dialog still
            // showing.
            val shown = { text: String -> org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
                arrayListOf<android.view.View>().also { dialog.window!!.decorView.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) } } }
            // Two matches means the chooser is open with a row for each of the two loans.
            assertTrue(Phone.idleUntil { shown("Application").size == 2 })
            // Turned, the phone makes the chooser again without the screen's callback: it closes rather than crash on a pick.
            org.robolectric.RuntimeEnvironment.setQualifiers("+land")
            controller.configurationChange()
            // After the change, no showing dialog may hold the Select loan text.
            assertTrue(Phone.idleUntil(5) { shown("Select loan").isEmpty() })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun theDocumentTypeChooserOpenWhenThePhoneTurnsClosesForItsPickWouldReachNoCaller() {
        // An empty folder list is enough here, because the test only needs the chooser to open.
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/loan/L1": {"loan_guid": "L1", "abstract_loan_type": "loan", "active": true, "loan_doc_folders": []}}}"""))
        try {
            val context = Phone.signIn(*Phone.loanOfficer, "user_has_scanner" to true, "user_has_loan_app_access" to true, "user_has_multi_loan_and_multi_doc" to true)
            val args = android.os.Bundle().apply { putParcelable("loan_id", app.loan.LoanKey(app.loan.LoanType.LOAN, "L1")); putBoolean("isAddNewDoc", true) }
            val controller = Robolectric.buildActivity(com.ralmetia.loans.client.activities.DocUploadActivity::class.java,
                Intent(context, com.ralmetia.loans.client.activities.DocUploadActivity::class.java).putExtra("fragment_args", args)).setup()
            // The finger lands on the "Choose document type" action's icon, the part that takes the tap.
            val label = arrayListOf<android.view.View>().also { controller.get().window.decorView.findViewsWithText(it, "Choose document type", android.view.View.FIND_VIEWS_WITH_TEXT) }.single()
            val icon = (label.parent as android.view.ViewGroup).getChildAt(0)
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                controller.get().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + icon.width / 2f, at[1] + icon.height / 2f, 0))
            // Any showing dialog that contains doc_type_search counts as a chooser.
            val choosers = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing && it.findViewById<android.view.View>(app.R.id.doc_type_search) != null } }
            assertTrue(Phone.idleUntil { choosers().isNotEmpty() })
            // Turned, the phone makes the chooser again without the screen's callback: it closes rather than drop a pick.
            org.robolectric.RuntimeEnvironment.setQualifiers("+land")
            // Without an argument, configurationChange uses the current configuration, which now
            // includes landscape.
            controller.configurationChange()
            assertTrue(Phone.idleUntil(5) { choosers().isEmpty() })
        } finally {
            backend.shutdown()
        }
    }
}
