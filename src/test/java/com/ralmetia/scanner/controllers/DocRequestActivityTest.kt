package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.ralmetia.snui.widget.SNUISearchDropdown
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
 * Job 39: the document request screen, opened as the loan's documents screen opens it (the loan and the borrower),
 * offers the lender's document types in the search's dropdown; two documents picked there are listed and sent to the
 * borrower in one request; Send does nothing before a type is chosen.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class DocRequestActivityTest {

    private val profile = """{"data": {"servicer_activation_code": {"servicer_profile": {"__typename": "ServicerProfile", "guid": "lo-guid",
        "id": "7", "presigned_profile_url": null, "name": "Lee", "lastName": "Officer", "unformatted_phone": "5550100", "office_unformatted_phone": null,
        "title": null, "email": "lee@example.com", "website": null, "license": null, "formatted_address": null, "state": "CA", "effective_bio": null,
        "header_img_url": null, "app_homepage_logo_url": null, "effective_company_support_hours": null, "effective_support_email": null,
        "effective_company_support_phone": null, "has_calculator": true, "has_education": true, "has_scanner": true, "has_myloan": true,
        "display_share_button": false, "has_cobrand": false, "education_disclaimer": null, "privacy_policy_link": null, "effective_terms_of_use_link": null,
        "consumer_access_link": null, "copyright": null, "effective_company_name": "Acme Lending", "effectiveEhLogos": [], "state_lics": [], "region": null,
        "branch": null, "company": {"name": "Acme Lending", "guid": "co-1", "state_lics": []}, "default_code": null}, "partner": null}, "app_user": null}}"""

    @Test
    fun twoPickedDocumentsAreRequestedFromTheBorrower() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLOProfile": $profile,
          "servicerLoanDocDefinitions": {"data": {"servicer_profile": {"id": "7", "guid": "lo-guid", "effectiveLoanDocDefinitions": {"filteredTotal": 2,
            "nodes": [{"__typename": "LoanDocDefinition", "id": "10", "name": "Pay stubs", "description": "Last 30 days"},
                      {"__typename": "LoanDocDefinition", "id": "11", "name": "Bank statements", "description": "Two months"}]}}}},
          "createBorrowerTasks": {"data": {"create_loan_doc_folders": {"loan_doc_folders": [{"__typename": "LoanDocFolder", "guid": "F1", "name": "Pay stubs"}, {"__typename": "LoanDocFolder", "guid": "F2", "name": "Bank statements"}]}}}}}"""))
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "default_activation_code" to "SAC1")
            val intent = Intent(app, DocRequestActivity::class.java).putExtra("loan_guid", "L1").putExtra("borrower_id", "B1")
            val screen = Robolectric.buildActivity(DocRequestActivity::class.java, intent).setup().get()
            val search = screen.findViewById<SNUISearchDropdown>(app.resources.getIdentifier("search_dropdown", "id", app.packageName))!!
            val input = search.findViewById<EditText>(app.resources.getIdentifier("input_edit_text", "id", app.packageName))!!
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL servicerLoanDocDefinitions") && screen.supportFragmentManager.findFragmentByTag("SNPROGRESS")?.isAdded != true })

            // The dropdown's rows show in a popup window of their own: the row showing the name is tapped there.
            fun pick(typed: String, name: String) {
                input.requestFocus()
                input.setText(typed)
                assertTrue(Phone.idleUntil { search.popUpWindow.isShowing && search.adapter.count > 0 })
                val row = (0 until search.adapter.count).map { search.adapter.getItem(it)!! }
                    .first { it.findViewById<android.widget.TextView>(app.resources.getIdentifier("doc_request_text_view", "id", app.packageName))?.text?.toString() == name }
                row.performClick()
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }

            // Send does nothing before a document type is chosen.
            Phone.tap(screen, "Send request")
            assertTrue(Phone.texts(screen).toString(), "Request a document" in Phone.texts(screen) && "1 document to request" !in Phone.texts(screen))

            pick("", "Pay stubs")
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("Request a document", "Pay stubs", "Last 30 days", "Send request")))
            Phone.tap(screen, "Send request")
            assertTrue(Phone.texts(screen).containsAll(listOf("1 document to request", "Pay stubs", "Add another document", "Send 1 request")))

            Phone.tap(screen, "Add another document")
            pick("Ba", "Bank statements")
            Phone.tap(screen, "Send request")
            val texts = Phone.texts(screen)
            assertTrue(texts.toString(), texts.containsAll(listOf("2 documents to request", "Pay stubs", "Bank statements", "Send 2 requests")))

            Phone.tap(screen, "Send 2 requests")
            assertTrue(Phone.idleUntil { screen.isFinishing })
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val sent = backend.bodies[backend.received.indexOf("GRAPHQL createBorrowerTasks")]
            val variables = JSONObject(sent).getJSONObject("variables")
            assertEquals("L1", variables.getString("loanGuid"))
            assertEquals("B1", variables.getString("borrowerID"))
            assertEquals(listOf("Pay stubs", "Bank statements"), (0 until 2).map { variables.getJSONArray("tasks").getJSONObject(it).getString("name") })
        } finally {
            backend.shutdown()
        }
    }
}
