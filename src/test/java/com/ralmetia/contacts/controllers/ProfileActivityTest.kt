package com.ralmetia.contacts.controllers

import android.content.Intent
import contacts.ContactID
import contacts.ContactType
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 70: a borrower opens the loan officer's profile (as the dashboard's contacts sheet opens it); it shows the
 * officer's name and title, and Email writes to the officer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ProfileActivityTest {

    @Test
    fun theOfficersProfileShowsAndEmailWritesToThem() {
        val backend = Phone.backend(JSONObject("""{"rest":{
            "GET /app_api/v1/contact/servicer/7":{"guid":"lo-guid","sid":"7","servicerName":"Lee","servicerLastName":"Officer",
              "servicerTitle":"Senior Loan Officer","servicerEmail":"lee@example.com","servicerUnformattedPhone":"4155550100",
              "servicerLicense":"NMLS 100200","servicerFormattedAddress":"1 Main Street, Springfield"},
            "GET /api/v1/links":{"links":[{"title":"Apply now","url":"https://lee.example.com/apply"},{"title":"Rates","url":"https://lee.example.com/rates"}]}}}"""))
        try {
            val app = Phone.signIn("account_type" to "app_user", "guid" to "U1", "user_id" to 9, "first_name" to "Ann", "last_name" to "Client")
            // No browser with Custom Tabs on this phone.
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(ProfileActivity::class.java, Intent()
                .putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "lo-guid", "7")).putExtra("SHOW_LICENSES", false)).setup().get()
            Phone.idleUntil { Phone.texts(screen).contains("Lee Officer") && Phone.texts(screen).any { it.startsWith("Senior Loan Officer") } }
            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.contains("Lee Officer") && shown.any { it.startsWith("Senior Loan Officer") })

            Phone.tap(screen, "Email")
            val email = shadowOf(screen).nextStartedActivity
            assertTrue(email.toString(), email.dataString.orEmpty().contains("lee@example.com") ||
                email.getStringArrayExtra(Intent.EXTRA_EMAIL)?.contains("lee@example.com") == true)
            assertTrue(backend.received.toString(), backend.received.contains("GET /app_api/v1/contact/servicer/7"))
        } finally {
            backend.shutdown()
        }
    }
}
