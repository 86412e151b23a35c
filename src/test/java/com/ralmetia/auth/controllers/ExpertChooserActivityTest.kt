/*
 * Seeds a backend whose sync route has two replies, the chooser step and then the email step, and
 * whose searchServicers query returns two officers. The test waits for the session repository to
 * publish the first step before it builds the chooser. It then taps an officer's full name and
 * Continue. It expects a second sync, the email step in the session subject and
 * AuthenticationMainActivity started.
 */
package com.ralmetia.auth.controllers

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.OwnPortEnvApplication
import start.Phone

/**
 * The sign-in step that asks for one's loan officer lists the lender's loan officers under a search box that shows
 * its hint; the one picked is sent as the step's answer and the sign-in screen opens with the server's next step.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class ExpertChooserActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun thePickedLoanOfficerIsSentAndSignInGoesOn() {
        // The single field of type expert_chooser keyed servicer_code is what makes this the
        // chooser's step; default_code travels with it.
        val expertStep = JSONObject("""{"current_state": "new_check_for_expert", "values": {"auth_guid": "a-1"},
            "current_state_definition": {"title": "Your loan officer", "default_code": "SAC1",
            "fields": [{"key": "servicer_code", "type": "expert_chooser", "expert_chooser_key": "servicer_code"}]}}""")
        val nextStep = JSONObject("""{"current_state": "new_input_email", "values": {"auth_guid": "a-1"},
            "current_state_definition": {"title": "Your email"}}""")
        val officers = JSONObject("""{"data": {"public": {"organization": {"servicer_profiles": [
            {"id": "1", "name": "Jo", "last_name": "Loan", "city": "Austin", "state": "TX", "default_code": "JO1", "presigned_profile_url": null},
            {"id": "2", "name": "Kim", "last_name": "Lend", "city": "Dallas", "state": "TX", "default_code": "KI2", "presigned_profile_url": null}]}}}}""")
        // The first sync is expected to get expertStep and the second nextStep, as the count of
        // two syncs and the final state below require.
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject().put("searchServicers", officers))
            .put("rest", Phone.answers("POST /auth/v1/sync", expertStep, nextStep)))
        try {
            Phone.online()
            // The chooser opens once the step that asks for a loan officer has arrived.
            val sessions = com.ralmetia.GlobalApplication.appComponent.sessionRepository()
            // Without this wait the chooser would be built before any step exists in the session.
            assertTrue(Phone.idleUntil { sessions.getAuthSubject().value != null })
            val chooser = Robolectric.buildActivity(ExpertChooserActivity::class.java).setup().get()
            // Officers show as name plus last_name, so "Kim Lend" on screen beside the search hint
            // means the GraphQL list has loaded.
            assertTrue(Phone.idleUntil { Phone.texts(chooser).containsAll(listOf("Search by name", "Kim Lend")) })
            Phone.tap(chooser, "Kim Lend")
            Phone.tap(chooser, "Continue")

            // Both conditions are polled together, so neither the started activity nor the state
            // is read before the second sync reply is applied.
            assertTrue(Phone.idleUntil { shadowOf(chooser).peekNextStartedActivity() != null && sessions.getAuthSubject().value?.state == "new_input_email" })
            assertEquals(AuthenticationMainActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
            // One sync produced the chooser's step and the other sent the picked officer.
            assertEquals(2, backend.received.count { it == "POST /auth/v1/sync" })
            assertEquals("new_input_email", sessions.getAuthSubject().value!!.state)
        } finally {
            backend.shutdown()
        }
    }
}
