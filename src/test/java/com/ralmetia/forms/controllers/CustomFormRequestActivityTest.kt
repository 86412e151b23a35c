/*
 * Runs CustomFormRequestActivity against two canned REST routes, given as a map of raw JSON
 * strings: form request F1 and its complete endpoint. The complete endpoint replies with the same
 * request marked completed. The test picks choices through the UI and then reads the recorded body
 * of the completion call from backend.bodies, at that call's index in backend.received, to check
 * the values that were sent.
 */
package com.ralmetia.forms.controllers

import android.content.Intent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/**
 * The lender's custom form: the requested form's dialog choice field opens its choices and its other choice field
 * shows them in place, and the values of the ones picked are what Submit completes the form with on the server, which
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CustomFormRequestActivityTest {

    @Test
    fun theChoiceFieldOffersItsChoicesAndThePickedValueIsWhatCompletesTheForm() {
        // occupancy has use_dialog true and property_type does not. Labels are what the screen
        // shows; values are what must be sent.
        val fields = """{"key":"occupancy","label":"How will you use the home?","use_dialog":true,
            "options":[{"label":"Primary home","value":"primary"},{"label":"Second home","value":"second"}]},
            {"key":"property_type","label":"Property type","options":[{"label":"House","value":"house"},{"label":"Condo","value":"condo"}]}"""
        val request = """{"guid":"F1","name":"Occupancy","form_type":"consent","status":"pending",
            "form_def":{"name":"Occupancy","phases":[[{"fields":["occupancy","property_type"]}]],"fields":[$fields]}}"""
        val backend = Phone.backend(rest = mapOf("GET /api/v1/form_requests/F1" to request,
            "POST /api/v1/form_requests/F1/complete" to request.replace("pending", "completed")))
        try {
            val app = Phone.signIn()
            val intent = Intent(app, CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", "F1")
            val activity = Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup().get()
            // "None selected" is the placeholder shown before a choice is made. Seeing it means
            // the form rendered before any tap.
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("How will you use the home?", "None selected")) })

            // Tapping the placeholder opens the choice dialog, where Second home is then picked by
            // its label.
            Phone.tap(activity, "None selected")
            Phone.tapInDialog("Second home")
            assertTrue(Phone.idleUntil { "Second home" in Phone.texts(activity) })
            // Condo is tapped on the screen itself, since property_type shows its choices in
            // place.
            Phone.tap(activity, "Condo")
            Phone.tap(activity, "Submit")

            assertTrue(Phone.idleUntil { activity.isFinishing })
            assertTrue(backend.received.toString(), backend.received.contains("POST /api/v1/form_requests/F1/complete"))
            // bodies is indexed like received, so the completion call's position gives its request
            // body.
            val sent = JSONObject(backend.bodies[backend.received.indexOf("POST /api/v1/form_requests/F1/complete")])
            // Labels were tapped, but the values second and condo must be sent under "values".
            assertEquals(sent.toString(), "second", sent.optJSONObject("values")?.optString("occupancy"))
            assertEquals(sent.toString(), "condo", sent.optJSONObject("values")?.optString("property_type"))
        } finally {
            backend.shutdown()
        }
    }
}
