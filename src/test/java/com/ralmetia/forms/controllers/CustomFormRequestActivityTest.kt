package com.ralmetia.forms.controllers

import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 20 (lender's custom form): the requested form is loaded and shown, and completing it sends it to the server. */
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

            activity.showFormReview(activity.currentForm!!)

            // Closing the screen afterwards logs to Crashlytics, which Firebase can't give here (its manifest parts
            // aren't merged into the test manifest), so the test stops at what the backend received.
            assertTrue(Phone.idleUntil { backend.received.contains("POST /api/v1/form_requests/F1/complete") })
        } finally {
            backend.shutdown()
        }
    }
}
