package com.ralmetia.forms.controllers

import android.content.Intent
import android.view.View
import app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 20 (lender's custom form): the requested form is loaded and shown; its Next button completes it on the server and closes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CustomFormRequestActivityTest {

    @Test
    fun theRequestedFormIsShownAndCompletedOnTheServer() {
        val request = """{"guid":"F1","name":"Consent","form_type":"consent","status":"pending","form_def":{"title":"Consent"}}"""
        val backend = Phone.backend(rest = mapOf("GET /api/v1/form_requests/F1" to request,
            "POST /api/v1/form_requests/F1/complete" to request.replace("pending", "completed")))
        try {
            val app = Phone.signIn()
            val intent = Intent(app, CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", "F1")
            val activity = Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup().get()
            Phone.idleUntil { activity.currentForm != null }
            assertNotNull(activity.currentForm)

            activity.findViewById<View>(R.id.next_button).performClick()

            assertTrue(Phone.idleUntil { activity.isFinishing })
            assertTrue(backend.received.contains("POST /api/v1/form_requests/F1/complete"))
        } finally {
            backend.shutdown()
        }
    }
}
