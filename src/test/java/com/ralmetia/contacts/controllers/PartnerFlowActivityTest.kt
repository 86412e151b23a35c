package com.ralmetia.contacts.controllers

import android.widget.EditText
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
 * Job 71: a loan officer creates a co-marketing partner (the contacts screen opens the partner flow with no extras):
 * the name, a valid US phone and the email typed are saved on the server and the flow closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class PartnerFlowActivityTest {

    @Test
    fun aNewPartnerIsSaved() {
        val backend = Phone.backend(JSONObject("""{"rest":{"POST /app_api/v1/contact/partner":{"guid":"pa-1","pid":"41","name":"Rita","last_name":"Realtor"}}}"""))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "partners_enabled" to true, "allowCreatePartner" to true)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup().get()
            Phone.idleUntil { Phone.texts(screen).isNotEmpty() }
            fun field(name: String) = screen.findViewById<EditText>(screen.resources.getIdentifier(name, "id", screen.packageName))
            field("first_name_edit").setText("Rita")
            field("last_name_edit").setText("Realtor")
            field("phone_edit").setText("(415) 867-5309")
            field("email_edit").setText("rita@example.com")
            Phone.tap(screen, screen.getString(app.R.string.partner_create_button))

            assertTrue(backend.received.toString(), Phone.idleUntil { screen.isFinishing })
            val saved = JSONObject(backend.bodies[backend.received.indexOf("POST /app_api/v1/contact/partner")])
            assertEquals(listOf("Rita", "Realtor", "(415) 867-5309", "rita@example.com"),
                listOf("name", "last_name", "phone", "email").map { saved.getString(it) })
        } finally {
            backend.shutdown()
        }
    }
}
