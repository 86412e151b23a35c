package com.ralmetia.contacts.controllers

import android.content.Intent
import contacts.ContactID
import contacts.ContactType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/** The contact page opened for a loan officer shows the contact the server returns: name, persona and email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ContactPageActivityTest {

    @Test
    fun aCrmContactsPageShowsItsDetails() {
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/contact/servicer/31" to """{"guid":"s1","sid":"31","servicerName":"Lou",
            "servicerLastName":"Lender","servicerTitle":"Branch Manager","servicerEmail":"lou@example.com","servicerUnformattedPhone":"4155550131"}"""))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "show_snui_v1_mobile_contact_pages" to true)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(ContactPageActivity::class.java,
                Intent().putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "s1", "31"))).setup().get()
            Phone.idleUntil { Phone.texts(screen).any { it.contains("lou@example.com") } && Phone.texts(screen).any { it.contains("Lou Lender") } }

            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.any { it.contains("Lou Lender") } && shown.any { it.contains("lou@example.com") })
            assertTrue(backend.received.toString(), backend.received.contains("GET /app_api/v1/contact/servicer/31"))
        } finally {
            backend.shutdown()
        }
    }
}
