/*
 * Opens the partner loan view for one loan guid on a screen of fixed size set by the qualifiers. A
 * canned backend holds the FullLoan and dynamicLettersForLoan GraphQL answers and a REST loan
 * record. Local builders assemble the JSON for borrowers, milestones and letters. backend() places
 * the given GraphQL milestones into the loan, while the REST record always holds its own two
 * milestones with notes. One test checks the whole view, a letter's route and the progress page;
 * the other checks that a loan whose single milestone is done still shows it.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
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
 * The partner's loan view, opened with the loan's guid as the loan list opens it, shows the loan in full under
 * its toolbar (borrower, milestones, document status, the two letters, the contacts); a letter opens at the
 * environment's address; "View all" opens the progress page with the loan's milestones.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class LoanDetailsV2Test {

    /**
     * Borrowers differ only in index and first name; all share one last name, so names read as the
     * first name plus that last name.
     */
    private fun borrower(n: Int, first: String) = """{"__typename": "LoanBorrower", "id": "b$n", "guid": "bg$n", "first_name": "$first",
        "last_name": "Able", "email": null, "cell_phone": "555-010$n"}"""

    /**
     * A milestone not done is marked as the current one, and a done one is not.
     */
    private fun milestone(name: String, done: Boolean) = """{"__typename": "LoanMilestone", "completed": $done, "isCurrentMilestone": ${!done},
        "loan_milestone_definition": {"step": 1, "name": "$name"}}"""

    /**
     * The index sets the letter's guids and its creation day, so it must be a single digit to keep
     * the date valid.
     */
    private fun letter(n: Int, name: String) = """{"guid": "art-$n", "createdAt": "2024-03-0${n}T10:00:00Z", "updatedAt": null, "letterName": "$name",
        "letterAmount": "400000", "imageUrl": null, "borrowerFullName": "Ann Able", "dynamicLetter": {"guid": "dl-$n"}}"""

    private fun backend(milestones: String) = Phone.backend(JSONObject("""{"graphql": {
          "FullLoan": {"data": {"loan": {"__typename": "Loan", "id": "1", "loan_guid": "loan-1", "created_at": "2024-03-01T10:00:00Z",
            "updated_at": "2024-03-02T10:00:00Z", "allow_loan_app_access": true, "allow_prequal": false, "can_view_du_findings": false,
            "can_request_du_findings": false, "has_custom_form_requests": false, "allow_request_loan_info_access": false,
            "partner_can_view_doc_status_section": true, "partner_can_view_milestones": true, "dynamic_letters_enabled": true,
            "partner_loan_task_count": {"complete": 1, "total": 3},
            "loan_milestones": [$milestones],
            "borrower_pairs": [{"__typename": "BorrowerPair", "pair_index": 0, "pair_id": "p1", "borrower": ${borrower(1, "Ann")},
              "co_borrower": ${borrower(2, "Bob")}}],
            "borrower": ${borrower(1, "Ann")}, "servicer_profile": {"id": "7", "guid": "lo-guid", "name": "Lee", "last_name": "Officer"}}}},
          "dynamicLettersForLoan": {"data": {"dynamicLetterArtifacts": [${letter(1, "Pre-approval")}, ${letter(2, "Pre-qualification")}]}}},
          "rest": {"GET /app_api/v1/loan/loan-1": {"id": 1, "guid": "loan-1", "active": true, "loan_milestones": [
            {"completed": true, "notes": "Received", "loan_milestone_definition": {"step": 1, "name": "Application"}},
            {"completed": false, "notes": "Under way", "loan_milestone_definition": {"step": 2, "name": "Processing"}}]}}}"""))

    @Test
    fun showsTheLoanAndOpensALetter() {
        val backend = backend("${milestone("Application", true)}, ${milestone("Processing", false)}")
        try {
            val app = Phone.signIn(*Phone.loanOfficer, "view_dynamic_letters_from_mobile_loan" to true)
            val intent = Intent(app, LoanDetailsV2::class.java).putExtra(LoanDetailsV2.LOAN_GUID, "loan-1")
            val screen = Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get()
            // Step 2 of 2 follows from two milestones with Processing current, and 1 of 3 complete
            // from the task count of 1 complete out of 3.
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Loan details", "Ann Able", "Application", "Processing", "Step 2 of 2",
                "1 of 3 complete", "Outstanding", "2", "Pre-approval", "Pre-qualification", "Bob Able", "Loan Officer")) })
            val texts = Phone.texts(screen)
            assertTrue(texts.toString(), texts.containsAll(listOf("Loan details", "Ann Able", "Application", "Processing", "Step 2 of 2",
                "1 of 3 complete", "Outstanding", "2", "Pre-approval", "Pre-qualification", "Bob Able", "Loan Officer")))
            // A positive height shows the scroll view holding the details was laid out below the
            // toolbar rather than collapsed.
            assertTrue(screen.findViewById<View>(app.resources.getIdentifier("scroll_view", "id", app.packageName))!!.height > 0)

            Phone.tap(screen, "Pre-approval")
            val route = shadowOf(screen).nextStartedActivity.getStringExtra("route")
            // The route joins the environment's address with the first letter's dynamic letter
            // guid and artifact guid.
            assertEquals("http://localhost:${Phone.port}/letters/dl-1/artifact/art-1", route)
            assertTrue(backend.received.containsAll(listOf("GRAPHQL FullLoan", "GRAPHQL dynamicLettersForLoan")))

            // "View all" opens the loan's progress, its milestones one a row.
            Phone.tap(screen, "View all")
            // The progress screen is built from the intent that the tap started.
            val progress = Robolectric.buildActivity(LoanProgressActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(progress).containsAll(listOf("Application", "Received", "Step 2 of 2", "Processing", "Under way")) })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aLoanWhoseOnlyMilestoneIsDoneShowsIt() {
        // With its only milestone done, no milestone is marked current; this is the case the test
        // covers.
        val backend = backend(milestone("Application", true))
        try {
            val app = Phone.signIn(*Phone.loanOfficer)
            val intent = Intent(app, LoanDetailsV2::class.java).putExtra(LoanDetailsV2.LOAN_GUID, "loan-1")
            val screen = Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Ann Able", "Application")) })
        } finally {
            backend.shutdown()
        }
    }
}
