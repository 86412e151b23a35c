/*
 * Drives the older share wizard and the contact chooser against canned backend responses. The
 * first test loads the officer's profile and links, then checks that the single mockup shows the
 * Apply now link. It fills in the name and email, continues to the share methods, sends by email
 * and reads the posted body's recipient, servicer guid and share type. The second test serves two
 * members, taps one and checks that the chooser finishes. It also checks that the intent the
 * chooser starts carries that member's name and email.
 */
package com.ralmetia.share.controllers

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.contacts3.ShareRequest
import contacts.ContactRole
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
 * The older share wizard: a loan officer invites a new borrower by name and email; the wizard builds the
 * share mockup of the officer's profile with its quick links, shows the share methods and, by email, sends the share email from the server;
 * an existing borrower picked in the contact chooser goes on to the share with their name and email.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ShareActivityTest {

    @Test
    fun aNewBorrowerIsInvitedByEmail() {
        // The profile's guid, lo-guid, is what the share email must carry as servicer_guid; the
        // template and the links are served over REST.
        val backend = Phone.backend(JSONObject("""{"graphql":{"getLOProfile":
            {"data":{"servicer_activation_code":{"partner":null,"servicer_profile":{"__typename":"ServicerProfile",
            "guid":"lo-guid","id":"7","presigned_profile_url":null,"name":"Lee","lastName":"Officer",
            "unformatted_phone":"5550100","office_unformatted_phone":"5550199","title":"Senior Loan Officer",
            "email":"lee@example.com","website":null,"license":"NMLS 100200","formatted_address":"1 Main Street, Springfield",
            "state":"IL","effective_bio":{"bio":"Helping families buy their homes."},"header_img_url":null,
            "app_homepage_logo_url":null,"effective_company_support_hours":"Mon-Fri 9-5",
            "effective_support_email":"support@example.com","effective_company_support_phone":"5550150",
            "has_calculator":true,"has_education":true,"has_scanner":true,"has_myloan":true,"display_share_button":true,
            "has_cobrand":false,"education_disclaimer":null,"privacy_policy_link":null,"effective_terms_of_use_link":null,
            "consumer_access_link":null,"copyright":null,"effective_company_name":"Ralmetia Lending","effectiveEhLogos":[],
            "state_lics":[],"region":null,"branch":null,"company":{"name":"Ralmetia Lending","guid":"co-1",
            "state_lics":[]},"default_code":{"short_url":"https://ralmetia.example/c/RALMETIA","id":"1"}}},
            "app_user":null}}},
            "rest":{"GET /app_api/v1/share_app_template":"<p>Join me</p>",
            "GET /api/v1/links":{"links":[{"title":"Apply now","url":"https://ralmetia.example/apply"}]}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val screen = Robolectric.buildActivity(ShareActivity::class.java,
                Intent().putExtra("SHARE_EXTRA", ShareRequest(role = ContactRole.BORROWER))).setup().visible().get()
            // This wait's result is not asserted; it only lets the profile request happen before
            // the mockup is checked.
            Phone.idleUntil { backend.received.contains("GRAPHQL getLOProfile") }
            fun view(name: String) = screen.findViewById<View>(screen.resources.getIdentifier(name, "id", screen.packageName))
            // Waits for the mockup to be added; the next line then requires exactly one child.
            Phone.idleUntil { (view("mockup_container") as android.view.ViewGroup).childCount > 0 }
            assertEquals(1, (view("mockup_container") as android.view.ViewGroup).childCount)
            // The mockup holds the officer's quick links.
            fun texts(v: View): List<String> = (v as? android.widget.TextView)?.let { listOf(it.text.toString()) }
                ?: (v as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()
            // texts walks the view tree depth first and collects every TextView's text, so a link
            // nested anywhere in the mockup counts.
            assertTrue(Phone.idleUntil { texts(view("mockup_container")).contains("Apply now") })

            (view("first_name_input") as EditText).setText("Sam")
            (view("last_name_input") as EditText).setText("Roe")
            (view("email_input") as EditText).setText("sam@example.com")
            // With the three fields filled, Continue leads to the method choice, where Email is
            // offered.
            Phone.tap(screen, "Continue")
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Email"))

            Phone.tap(screen, "Email")
            // The email step shows the typed address; this wait is not asserted.
            Phone.idleUntil { Phone.texts(screen).contains("sam@example.com") }
            Phone.tap(screen, "Send")
            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /app_api/v1/send_share_app_email") })
            val sent = JSONObject(backend.bodies[backend.received.indexOf("POST /app_api/v1/send_share_app_email")])
            // optString returns an empty string for a missing key, so a missing field fails as a
            // mismatch rather than throwing.
            assertEquals(listOf("sam@example.com", "lo-guid", "borrower"), listOf("to_email", "servicer_guid", "share_type").map { sent.optString(it) })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anExistingBorrowerPickedInTheChooserGoesToTheShare() {
        // members returns two nodes, and hasNextPage is false.
        val backend = Phone.backend(graphql = mapOf("members" to """{"data":{"members":{"totalCount":2,"pageInfo":{"hasNextPage":false,"endCursor":"c"},"nodes":[
             {"__typename":"AppUser","id":"21","guid":"a1","first_name":"Ann","last_name":"Client","unformatted_phone":"4155550201","user":{"email":"ann@example.com"}},
             {"__typename":"AppUser","id":"22","guid":"a2","first_name":"Ben","last_name":"Buyer","unformatted_phone":"4155550202","user":{"email":"ben@example.com"}}]}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer, "shareFlowEnabled" to true)
            // isNewContact is false, so the request is for an existing contact.
            val screen = Robolectric.buildActivity(ChooseContactActivity::class.java,
                Intent().putExtra("SHARE_EXTRA", ShareRequest(role = ContactRole.BORROWER, isNewContact = false))).setup().get()
            // Both rows must be loaded before the tap.
            Phone.idleUntil { Phone.texts(screen).contains("Ben Buyer") }
            Phone.tap(screen, "Ann Client")

            val share = shadowOf(screen).nextStartedActivity
            assertEquals(ShareActivity::class.java.name, share.component!!.className)
            // The ShareRequest passed on holds the tapped member's first and last name and the
            // email taken from its user.
            val request = share.getParcelableExtra<ShareRequest>("SHARE_EXTRA")!!
            assertEquals(listOf("Ann", "Client", "ann@example.com"), listOf(request.firstName, request.lastName, request.email))
            // The chooser is finishing once it has started the share.
            assertTrue(screen.isFinishing)
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL members"))
        } finally {
            backend.shutdown()
        }
    }
}
