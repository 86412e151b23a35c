package com.ralmetia.contacts.controllers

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
            // Each box the user types into is labelled; the choices below them say what they turn on.
            fun field(name: String, label: String) = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(
                screen.resources.getIdentifier("${name}_layout", "id", screen.packageName)).also { assertEquals(label, it.hint) }.editText!!
            field("first_name", "First name").setText("Rita")
            field("last_name", "Last name").setText("Realtor")
            field("phone", "Phone").setText("(415) 867-5309")
            field("email", "Email").setText("rita@example.com")
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Tell the partner when a client installs the app"))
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
