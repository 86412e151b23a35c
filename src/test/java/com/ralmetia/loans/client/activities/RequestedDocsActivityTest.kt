/*
 * Drives RequestedDocsActivity under Robolectric against a stub backend that answers the loan's
 * GET with canned folder JSON. Each test first seeds SessionStorage with a partner session. The
 * first test starts the screen with the loan key, the forced reload and the current-user flag. It
 * waits until each folder's name and status line show, then checks that only that one loan path
 * was requested. The second test taps a folder whose single document the borrower has completed
 * and expects the requirement sheet to appear among the child fragments.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * Requested documents, started as a push or a disclosure link starts it (the loan's key, forced reload, for the
 * current user): the loan is loaded afresh and its two requested documents are listed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class RequestedDocsActivityTest {

    /**
     * Builds one pending folder with no documents. The screen is expected to show two texts per
     * folder: the name, and status_string joined to status_message with " · ". For example, folder
     * 1 gives "Pay stubs" and "Requested · Your last two".
     */
    private fun folder(id: Int, guid: String, name: String, message: String) = """{"id":$id,"guid":"$guid","name":"$name",
        "status":"pending","status_string":"Requested","status_message":"$message","loan_docs":[]}"""

    @Test
    fun thePushedLoansRequestsAreListed() {
        val backend = Phone.backend(JSONObject("""{"rest":{"GET /app_api/v1/loan/L1":{"loan_guid":"L1","abstract_loan_type":"loan",
            "active":true,"loan_doc_folders":[${folder(1, "F1", "Pay stubs", "Your last two")},${folder(2, "F2", "Bank statements", "Two months")}]}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "partner", "guid" to "P1"))
            val intent = Intent(context, RequestedDocsActivity::class.java)
                .putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "L1"))
                .putExtra("force_loan_reload", true)
                .putExtra("FOR_CURRENT_USER_PARAM", true)
            val screen = Robolectric.buildActivity(RequestedDocsActivity::class.java, intent).setup().get()

            // Waits for the asynchronous load to render first. The assert below repeats the check
            // so that a failure message lists the texts actually shown.
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Pay stubs", "Requested · Your last two", "Bank statements", "Requested · Two months")) }
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(
                listOf("Pay stubs", "Requested · Your last two", "Bank statements", "Requested · Two months")))
            // distinct() lets repeated fetches of the same loan pass, but any other request the
            // backend received would make this fail.
            assertEquals(listOf("GET /app_api/v1/loan/L1"), backend.received.distinct())
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aDocumentTheBorrowerSentOpensFromTheList() {
        val backend = Phone.backend(JSONObject("""{"rest":{"GET /app_api/v1/loan/L1":{"loan_guid":"L1","abstract_loan_type":"loan",
            "active":true,"loan_doc_folders":[{"id":1,"guid":"F1","name":"Pay stubs","status":"processing","status_string":"In review",
            "is_wrapped":true,"loan_docs":[{"id":"1","guid":"d1","name":"Pay stubs.pdf","status":"processing","can_view":true,
            "borrower_completed_at":"2024-05-01T10:00:00Z"}]}]}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            // Unlike the first test, this session also sets allowViewMobileLoanDocs to true, and
            // the intent carries no reload or current-user extras.
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "partner", "guid" to "P1", "allowViewMobileLoanDocs" to true))
            val intent = Intent(context, RequestedDocsActivity::class.java).putExtra("abstract_loan_id", LoanKey(LoanType.LOAN, "L1"))
            val screen = Robolectric.buildActivity(RequestedDocsActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "Pay stubs" in Phone.texts(screen) })

            // The borrower has sent it, so its row opens the document's sheet.
            Phone.tap(screen, "Pay stubs")
            // The sheet is searched one level down, in each top fragment's own child fragment
            // manager, not in the activity's manager.
            assertTrue(Phone.idleUntil(5) { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .any { it is com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet } })
        } finally {
            backend.shutdown()
        }
    }
}
