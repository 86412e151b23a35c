/*
 * Opens HomeActivity for a servicer session written straight into SessionStorage, against a stub
 * backend that answers the getLOProfile query and the links call. It waits for the officer's full
 * name and both quick-link titles, then checks that both requests were made. It also checks that
 * the title and company share one text and that the first link is not drawn white. Finally,
 * tapping that link must start an activity carrying its URL.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/** A loan officer's home shows the officer's profile card and the quick links the backend gives. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class HomeActivityTest {

    @Test
    fun theProfileAndQuickLinksShow() {
        // Most profile fields are null or empty. The screen is checked only for name, lastName,
        // title and effective_company_name, plus the two link titles and the first link's URL.
        val backend = Phone.backend(JSONObject("""{"graphql": {"getLOProfile": {"data": {"servicer_activation_code": {"servicer_profile": {"__typename": "ServicerProfile",
   "guid": "lo-guid", "id": "7", "presigned_profile_url": null, "name": "Lee", "lastName": "Officer", "unformatted_phone": "5550100",
   "office_unformatted_phone": null, "title": "Senior Loan Officer", "email": "lee@example.com", "website": null, "license": "NMLS 1234",
   "formatted_address": "1 Main St", "state": "CA", "effective_bio": {"bio": "Helping you home"}, "header_img_url": null, "app_homepage_logo_url": null,
   "effective_company_support_hours": null, "effective_support_email": null, "effective_company_support_phone": null, "has_calculator": true,
   "has_education": true, "has_scanner": true, "has_myloan": true, "display_share_button": true, "has_cobrand": false, "education_disclaimer": null,
   "privacy_policy_link": null, "effective_terms_of_use_link": null, "consumer_access_link": null, "copyright": null, "effective_company_name": "Acme Lending",
   "effectiveEhLogos": [], "state_lics": [], "region": null, "branch": null, "company": {"name": "Acme Lending", "guid": "co-1", "state_lics": []},
   "default_code": {"short_url": "https://s.example/lee", "id": "5"}}, "partner": null}, "app_user": null}}},
 "rest": {"GET /api/v1/links": {"links": [{"title": "Apply now", "url": "https://acme.example/apply", "type": "0"},
   {"title": "Rates today", "url": "https://acme.example/rates", "type": "0"}], "types": [], "actions": []}}}"""))
        try {
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            Phone.online()
            // With no Custom Tabs service to bind, the last check looks for the opened link in the
            // next started activity.
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // Writes the session directly instead of going through Phone.signIn.
            // session_last_updated is the current time in milliseconds as a string, and user_id
            // and contact_id match the profile's id 7.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "first_name" to "Lee", "last_name" to "Officer",
                "account_type" to "servicer", "guid" to "lo-guid", "contact_id" to 7, "active" to true, "accountLocked" to false,
                "default_activation_code" to "SAC1", "user_has_loan_app_access" to true, "user_has_loan_app_create" to true,
                "loan_officer_loan_access" to true, "session_last_updated" to System.currentTimeMillis().toString()))
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
            // "Lee Officer" is name and lastName joined by a space; asserting idleUntil's result
            // fails the test if the texts never appear.
            assertTrue(Phone.idleUntil { Phone.texts(home).containsAll(listOf("Lee Officer", "Apply now", "Rates today")) })
            val texts = Phone.texts(home)
            assertTrue(texts.toString(), texts.containsAll(listOf("Lee Officer", "Apply now", "Rates today")))
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getLOProfile", "GET /api/v1/links")))
            // The title shows once, with the company under it; a quick link is drawn readable and opens its page
            assertTrue(texts.toString(), texts.contains("Senior Loan Officer\nAcme Lending"))
            // findViewsWithText matches views whose text contains the string, ignoring case.
            // single() then fails if none or more than one view matches.
            val link = ArrayList<android.view.View>().also { home.window.decorView.findViewsWithText(it, "Apply now", android.view.View.FIND_VIEWS_WITH_TEXT) }
            assertTrue((link.single() as android.widget.TextView).currentTextColor != android.graphics.Color.WHITE)
            Phone.tap(home, "Apply now")
            // peekNextStartedActivity leaves the intent queued. The URL may come as the intent's
            // data or as a "link" extra, and either must equal the first link's URL.
            assertTrue(Phone.idleUntil { shadowOf(home).peekNextStartedActivity()?.let { it.dataString ?: it.getStringExtra("link") } == "https://acme.example/apply" })
        } finally {
            backend.shutdown()
        }
    }
}
