/*
 * Drives the document request screen against a backend built from JSON of canned responses, keyed
 * by GraphQL operation or by REST method and path. The tests then check which calls the screen
 * made and what it shows. The first test rotates the screen and checks that the type dropdown,
 * opened by a synthetic touch, lists each type once after a second fetch. The second picks two
 * types, checks the summary texts after each Send and reads the variables of createBorrowerTasks.
 * The third starts from the loan's upload screen, chooses a type in its dialog and checks the
 * intent that opens this screen. Each test shuts the backend down in finally, so a failed
 * assertion does not leave it running.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.loans.client.activities.DocUploadActivity
import com.ralmetia.snui.widget.SNUISearchDropdown
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The document request screen, opened as the loan's documents screen opens it (the loan and the borrower),
 * offers the lender's document types in the search's dropdown; two documents picked there are listed and sent to the
 * borrower in one request; Send does nothing before a type is chosen.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class DocRequestActivityTest {

    /**
     * Canned getLOProfile response, spliced as it stands into the backend JSON of the first two
     * tests.
     */
    private val profile = """{"data": {"servicer_activation_code": {"servicer_profile": {"__typename": "ServicerProfile", "guid": "lo-guid",
        "id": "7", "presigned_profile_url": null, "name": "Lee", "lastName": "Officer", "unformatted_phone": "5550100", "office_unformatted_phone": null,
        "title": null, "email": "lee@example.com", "website": null, "license": null, "formatted_address": null, "state": "CA", "effective_bio": null,
        "header_img_url": null, "app_homepage_logo_url": null, "effective_company_support_hours": null, "effective_support_email": null,
        "effective_company_support_phone": null, "has_calculator": true, "has_education": true, "has_scanner": true, "has_myloan": true,
        "display_share_button": false, "has_cobrand": false, "education_disclaimer": null, "privacy_policy_link": null, "effective_terms_of_use_link": null,
        "consumer_access_link": null, "copyright": null, "effective_company_name": "Acme Lending", "effectiveEhLogos": [], "state_lics": [], "region": null,
        "branch": null, "company": {"name": "Acme Lending", "guid": "co-1", "state_lics": []}, "default_code": null}, "partner": null}, "app_user": null}}"""

    /**
     * Two document definitions, in the order the dropdown is expected to list them. Their names
     * and the first description are the texts the tests look for.
     */
    private val definitions = """{"data": {"servicer_profile": {"id": "7", "guid": "lo-guid", "effectiveLoanDocDefinitions": {"filteredTotal": 2,
            "nodes": [{"__typename": "LoanDocDefinition", "id": "10", "name": "Pay stubs", "description": "Last 30 days"},
                      {"__typename": "LoanDocDefinition", "id": "11", "name": "Bank statements", "description": "Two months"}]}}}}"""

    @Test
    fun aTurnedScreenOffersEachDocumentTypeOnce() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLOProfile": $profile, "servicerLoanDocDefinitions": $definitions}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "default_activation_code" to "SAC1")
            // The second test expects these extras back as loanGuid and borrowerID in the request
            // variables. The third test reads loan_guid from the intent the upload screen starts.
            val controller = Robolectric.buildActivity(DocRequestActivity::class.java,
                Intent(app, DocRequestActivity::class.java).putExtra("loan_guid", "L1").putExtra("borrower_id", "B1")).setup()
            // loaded(n) holds once exactly n definition fetches are recorded and the SNPROGRESS
            // fragment is not added. Because the check is != true, a missing fragment counts as
            // gone. controller.get() is read each time because after the configuration change it
            // returns the recreated activity.
            val loaded = { times: Int -> Phone.idleUntil { backend.received.count { it == "GRAPHQL servicerLoanDocDefinitions" } == times &&
                controller.get().supportFragmentManager.findFragmentByTag("SNPROGRESS")?.isAdded != true } }
            assertTrue(loaded(1))
            // The phone is turned: the screen is made again and loads the types again.
            RuntimeEnvironment.setQualifiers("+land")
            // The activity is recreated, and loaded(2) proves the types were fetched again rather
            // than kept.
            controller.configurationChange(app.resources.configuration)
            assertTrue(loaded(2))
            val search = controller.get().findViewById<SNUISearchDropdown>(app.resources.getIdentifier("search_dropdown", "id", app.packageName))!!
            val input = search.findViewById<EditText>(app.resources.getIdentifier("input_edit_text", "id", app.packageName))!!
            // These are the window coordinates of the input's top-left corner; the touch below
            // lands at the input's centre.
            val at = IntArray(2).also { input.getLocationInWindow(it) }
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                // A down and an up at one point with zero event times go through the activity's
                // normal touch dispatch, rather than through a direct click call.
                controller.get().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + input.width / 2f, at[1] + input.height / 2f, 0))
            // The popup must be showing and the adapter non-empty before the rows are read.
            assertTrue(Phone.idleUntil { search.popUpWindow.isShowing && search.adapter.count > 0 })
            // Each adapter item is a row view whose text comes from doc_request_text_view. The
            // exact two-element match means each type appears once, even after two fetches.
            val rows = (0 until search.adapter.count).map { search.adapter.getItem(it)!!
                .findViewById<android.widget.TextView>(app.resources.getIdentifier("doc_request_text_view", "id", app.packageName)).text.toString() }
            assertEquals(listOf("Pay stubs", "Bank statements"), rows)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun twoPickedDocumentsAreRequestedFromTheBorrower() {
        // createBorrowerTasks answers with two folders, one for each type the test picks.
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLOProfile": $profile,
          "servicerLoanDocDefinitions": $definitions,
          "createBorrowerTasks": {"data": {"create_loan_doc_folders": {"loan_doc_folders": [{"__typename": "LoanDocFolder", "guid": "F1", "name": "Pay stubs"}, {"__typename": "LoanDocFolder", "guid": "F2", "name": "Bank statements"}]}}}}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "default_activation_code" to "SAC1")
            val intent = Intent(app, DocRequestActivity::class.java).putExtra("loan_guid", "L1").putExtra("borrower_id", "B1")
            val screen = Robolectric.buildActivity(DocRequestActivity::class.java, intent).setup().get()
            val search = screen.findViewById<SNUISearchDropdown>(app.resources.getIdentifier("search_dropdown", "id", app.packageName))!!
            val input = search.findViewById<EditText>(app.resources.getIdentifier("input_edit_text", "id", app.packageName))!!
            // Waits for the definitions fetch and for the progress fragment to be gone, so the
            // dropdown has types to offer when typing starts.
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL servicerLoanDocDefinitions") && screen.supportFragmentManager.findFragmentByTag("SNPROGRESS")?.isAdded != true })

            // The dropdown's rows show in a popup window of their own: the row showing the name is tapped there.
            fun pick(typed: String, name: String) {
                // Focus comes first, then the text; the popup is expected to show after setText,
                // even for the empty string used in the first pick.
                input.requestFocus()
                input.setText(typed)
                assertTrue(Phone.idleUntil { search.popUpWindow.isShowing && search.adapter.count > 0 })
                val row = (0 until search.adapter.count).map { search.adapter.getItem(it)!! }
                    .first { it.findViewById<android.widget.TextView>(app.resources.getIdentifier("doc_request_text_view", "id", app.packageName))?.text?.toString() == name }
                row.performClick()
                // Idling the main looper runs the work the click posted before the next screen
                // check.
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }

            // Send does nothing before a document type is chosen.
            Phone.tap(screen, "Send request")
            // Before any pick, Send leaves the request form in place and no count summary appears.
            assertTrue(Phone.texts(screen).toString(), "Request a document" in Phone.texts(screen) && "1 document to request" !in Phone.texts(screen))

            pick("", "Pay stubs")
            // After the pick, the chosen type's name and its description both show on the form.
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("Request a document", "Pay stubs", "Last 30 days", "Send request")))
            Phone.tap(screen, "Send request")
            // Send with a type chosen moves it into the list: the summary counts one document and
            // the button counts one request.
            assertTrue(Phone.texts(screen).containsAll(listOf("1 document to request", "Pay stubs", "Add another document", "Send 1 request")))

            Phone.tap(screen, "Add another document")
            // Typing Ba narrows the rows, and Bank statements is picked from what is left.
            pick("Ba", "Bank statements")
            Phone.tap(screen, "Send request")
            val texts = Phone.texts(screen)
            // The counts in the summary and in the button follow the number of picks, with plural
            // wording at two.
            assertTrue(texts.toString(), texts.containsAll(listOf("2 documents to request", "Pay stubs", "Bank statements", "Send 2 requests")))

            Phone.tap(screen, "Send 2 requests")
            // Sending both requests finishes the screen, and the result code must be RESULT_OK.
            assertTrue(Phone.idleUntil { screen.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // The call's body is found at the same index in bodies as its name in received, so the
            // two lists must be recorded in step.
            val sent = backend.bodies[backend.received.indexOf("GRAPHQL createBorrowerTasks")]
            val variables = JSONObject(sent).getJSONObject("variables")
            assertEquals("L1", variables.getString("loanGuid"))
            assertEquals("B1", variables.getString("borrowerID"))
            // The tasks keep the pick order, one task per picked type.
            assertEquals(listOf("Pay stubs", "Bank statements"), (0 until 2).map { variables.getJSONArray("tasks").getJSONObject(it).getString("name") })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aDocumentTypeChosenOnALoanWithFoldersIsRequested() {
        // The loan has one folder whose name matches a definition, and doc_recommendations offers
        // W-2.
        val backend = Phone.backend(JSONObject("""{"rest": {"GET /app_api/v1/loan/L1": {"loan_guid": "L1", "abstract_loan_type": "loan", "active": true,
            "loan_doc_folders": [{"id": 1, "guid": "F1", "name": "Pay stubs", "status": "pending", "status_string": "Requested", "loan_docs": []}]},
          "GET /app_api/v1/doc_recommendations": {"items": [{"value": "W-2", "filter": "1", "tags": ["tax"]}]}}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "user_has_scanner" to true, "user_has_loan_app_access" to true, "user_has_multi_loan_and_multi_doc" to true)
            // The upload screen gets the loan key and isAddNewDoc inside the fragment_args bundle.
            val args = android.os.Bundle().apply { putParcelable("loan_id", LoanKey(LoanType.LOAN, "L1")); putBoolean("isAddNewDoc", true) }
            val upload = Robolectric.buildActivity(DocUploadActivity::class.java,
                Intent(app, DocUploadActivity::class.java).putExtra("fragment_args", args)).setup().get()

            // Only the action's 24dp icon takes the tap, not its "Choose document type" label: the finger lands on the icon.
            val label = arrayListOf<View>().also { upload.window.decorView.findViewsWithText(it, "Choose document type", View.FIND_VIEWS_WITH_TEXT) }.single()
            // The icon is taken as the first child of the label's parent, so this step depends on
            // the action's layout order.
            val icon = (label.parent as android.view.ViewGroup).getChildAt(0)
            val at = IntArray(2).also { icon.getLocationInWindow(it) }
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                // Here the event times are the current uptime, unlike the zero times used in the
                // first test.
                upload.dispatchTouchEvent(android.view.MotionEvent.obtain(android.os.SystemClock.uptimeMillis(), android.os.SystemClock.uptimeMillis(), action, at[0] + icon.width / 2f, at[1] + icon.height / 2f, 0))
            // Both the loan and the recommendations must have been requested before the chooser's
            // rows are read.
            assertTrue(Phone.idleUntil { backend.received.containsAll(listOf("GET /app_api/v1/loan/L1", "GET /app_api/v1/doc_recommendations")) })

            // The loan's folder is listed by its name beside the recommended types; typed into, then picked from the list, it
            // is the type requested.
            val search = org.robolectric.shadows.ShadowDialog.getShownDialogs()
                .mapNotNull { it.findViewById<EditText>(app.resources.getIdentifier("doc_type_search", "id", app.packageName)) }.single()
            // The category list sits in the same window as the search field, so it is reached
            // through the field's rootView.
            val list = search.rootView.findViewById<android.widget.ExpandableListView>(app.resources.getIdentifier("doc_type_categories", "id", app.packageName))!!
            // rows is a function, so each check reads the list's current children; the first child
            // of each row is taken as its text view.
            val rows = { (0 until list.childCount).map { ((list.getChildAt(it) as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text.toString() } }
            // Before any filtering, both the folder name and the recommended type are listed.
            assertTrue(rows().toString(), Phone.idleUntil { rows().containsAll(listOf("Pay stubs", "W-2")) })
            search.setText("Pay")
            // Typing Pay keeps Pay stubs in the list and drops W-2.
            assertTrue(rows().toString(), Phone.idleUntil { "Pay stubs" in rows() && "W-2" !in rows() })
            Phone.tapInDialog("Pay stubs")
            // Picking the row writes its name into the search field.
            assertTrue(search.text.toString(), Phone.idleUntil(5) { search.text.toString() == "Pay stubs" })
            Phone.tapInDialog("OK")
            Phone.tapInDialog("Request")
            // Request must start DocRequestActivity with the loan's guid and with the picked name
            // as doc_name.
            val request = shadowOf(upload).nextStartedActivity
            assertEquals(DocRequestActivity::class.java.name, request.component?.className)
            assertEquals("L1", request.getStringExtra("loan_guid"))
            assertEquals("Pay stubs", request.getStringExtra("doc_name"))
        } finally {
            backend.shutdown()
        }
    }
}
