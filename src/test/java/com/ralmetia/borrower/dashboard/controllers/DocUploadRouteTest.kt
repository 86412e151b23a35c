/*
 * Checks that a BorrowerDashboardActivity started with only a folder guid and name, and no
 * borrower_context, opens that folder's upload screen, and that a picked file is sent to the
 * upload endpoint. The session and its feature flags are written straight into SessionStorage
 * before the activity is built. The backend's received and bodies lists run in parallel: the index
 * of a request line in received picks its body in bodies. Both the GraphQL variables and the
 * upload payload are checked that way.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import start.Phone
import java.io.File

/**
 * Uploading requested documents: a scan or file made for a folder hands the folder to the borrower dashboard
 * (as the scanner and the portal start it), which opens the folder's upload screen with the folder's documents; a
 * file the user selects becomes a draft that Submit uploads to the folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DocUploadRouteTest {

    /**
     * Builds one loan_docs entry; the guid fills both id and guid, only it and the name vary, and
     * the status is always accepted.
     */
    private fun document(guid: String, name: String) = """{"__typename":"LoanDoc","id":"$guid","guid":"$guid",
        "borrower_completed_at":null,"image_url":null,"name":"$name","status":"accepted","notes":null,"can_view":true}"""

    @Test
    fun theFolderHandedToTheDashboardListsItsDocumentsAndSubmitUploadsTheSelectedFile() {
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"12 Elm St","sideMenuSubtitle":null,
            "appUserGuid":"U1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":true},"loan":null}},
          "MobileLoanDocUploadScreenDataQuery":{"data":{"mobile_loan_doc_upload_screen":{"name":"Pay stubs",
            "description":"Your last two pay stubs","completed_at":null,"status":"pending","can_upload":true,
            "loan_docs":[${document("D1", "Stub April")},${document("D2", "Stub May")}]}}}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            // Written before buildActivity, so the activity reads these values from its first
            // setup; borrower_multi_doc_upload_enabled is among the flags set here.
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1",
                "borrower_home_page_refresh" to true, "borrower_dashboard" to true, "borrower_multi_doc_upload_enabled" to true))
            val intent = Intent(context, BorrowerDashboardActivity::class.java)
                .putExtra("folder_guid", "F1").putExtra("folder_name", "Pay stubs")
            val dashboard = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, intent).setup().get()

            val asked = "GRAPHQL MobileLoanDocUploadScreenDataQuery"
            // The received list is the failure message, so when the query is missing the requests
            // that were made show instead.
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains(asked) })
            // indexOf returns the earliest match, so only the first upload-screen query has its
            // variables checked.
            val guids = JSONObject(backend.bodies[backend.received.indexOf(asked)]).getJSONObject("variables").getJSONArray("guids")
            // Both sides are compared as JSON text, so guids must be exactly the one-element array
            // holding "F1", with no other guid.
            assertEquals(JSONArray(listOf("F1")).toString(), guids.toString())
            assertTrue(Phone.texts(dashboard).toString(), Phone.idleUntil { Phone.texts(dashboard).containsAll(listOf("Stub April", "Stub May")) })

            // "Add document" is tapped, then the select_file label; the started intent is only
            // peeked, so it stays queued and can be handed back to receiveResult.
            Phone.tap(dashboard, "Add document")
            Phone.tap(dashboard, dashboard.getString(app.R.string.select_file))
            val chooser = shadowOf(dashboard).peekNextStartedActivityForResult()
            // The file holds only a minimal PDF header and end marker; it sits in the activity's
            // cache directory, so Uri.fromFile gives a file: URI for the result intent.
            val pdf = File(dashboard.cacheDir, "W-2 2023.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
            shadowOf(dashboard).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            // submit_documents_count is formatted with 1, so finding this exact label shows that
            // exactly one draft is waiting.
            val submit = dashboard.getString(app.R.string.submit_documents_count, 1)
            assertTrue(Phone.texts(dashboard).toString(), Phone.idleUntil { Phone.texts(dashboard).contains(submit) })
            Phone.tap(dashboard, submit)

            val upload = "POST /api/v1/loan_docs.json"
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains(upload) })
            val sent = backend.bodies[backend.received.indexOf(upload)]
            // The body must hold the file's bytes and the folder guid written with a space after
            // the colon, so a payload serialized without that space would not match.
            assertTrue(sent, sent.contains("%PDF-1.4") && sent.contains("\"loan_doc_folder_guid\": \"F1\""))
        } finally {
            backend.shutdown()
        }
    }
}
