/*
 * Runs the server-driven sign-in against a backend whose "auth" JSON holds the start step, the
 * steps by state name, one error text and the accounts with their sessions. The activity builds
 * one field per field definition and one button per action, in order, so child 0 is email and
 * child 1 is password. Each submit is checked through backend.received, the error text and the
 * stored session. The second test derives its step from the shared template by string replacement
 * and copies auth, so the shared objects stay unchanged.
 */
package com.ralmetia.auth.controllers

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * The classic server-driven sign-in shows the server's credentials step (its buttons readable); a wrong password shows the server's
 * error, the right one stores the session the server signs in with, keeps it and goes back to the launch screen.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class AuthenticationMainActivityTest {

    /**
     * Two fields, then one primary action labelled Continue that sends action=submit.
     */
    private val step = """{"current_state": "sign_in", "current_state_definition": {"title": "Your account",
        "fields": [{"key": "email", "type": "email", "hint": "Email"}, {"key": "password", "type": "password", "hint": "Password"}],
        "primary_action": {"label": "Continue", "key": "action", "value": "submit"}}}"""
    /**
     * Two accounts, each with its own session; the tests sign in only with the first.
     */
    private val auth = JSONObject("""{"start": $step, "steps": {"sign_in": $step}, "error": "Wrong email or password",
        "users": [{"email": "ann@example.com", "password": "Secret123x", "session": {"token": {"token": "tok-ann"},
          "user": {"id": 7, "guid": "u-1", "name": "Ann", "account_type": "app_user", "ob_business_channels": [], "created_at": "2024-01-01"}}},
          {"email": "bo@example.com", "password": "Other123x", "session": {"token": {"token": "tok-bo"},
          "user": {"id": 8, "guid": "u-2", "name": "Bo", "account_type": "servicer", "ob_business_channels": [], "created_at": "2024-01-01"}}}]}""")

    /**
     * The wrong password comes first, so the success path runs after an error has already been
     * shown.
     */
    @Test
    fun aWrongPasswordShowsTheServersErrorAndTheRightOneKeepsTheSession() {
        val backend = Phone.backend(JSONObject().put("auth", auth))
        try {
            Phone.online()
            val activity = Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get()
            // Two field children mean the start step has arrived and been laid out.
            assertTrue(Phone.idleUntil { activity.binding.fieldList.childCount == 2 })
            // "Start over" shows on the white screen in a colour that can be read.
            assertTrue(Phone.texts(activity).contains("Start over"))
            assertNotEquals(android.graphics.Color.WHITE, activity.binding.header.startOverButton.currentTextColor)
            // Binds the first child of the action list, which is the Continue button.
            val button = databinding.ActionItemBinding.bind(activity.binding.actionList.getChildAt(0)).actionButton
            // Fills in the same email each time, so only the password changes between attempts.
            fun signIn(password: String) {
                (activity.binding.fieldList.getChildAt(0) as TextInputLayout).editText!!.setText("ann@example.com")
                (activity.binding.fieldList.getChildAt(1) as TextInputLayout).editText!!.setText(password)
                button.performClick()
            }

            signIn("Wrong123x")
            // Waits for the error to be both visible and non-empty before comparing its text.
            assertTrue(Phone.idleUntil { activity.binding.errorText.visibility == View.VISIBLE && activity.binding.errorText.text.isNotEmpty() })
            assertEquals("Wrong email or password", activity.binding.errorText.text.toString())

            signIn("Secret123x")
            // Both must hold: the next activity has been started and the session has been stored.
            assertTrue(Phone.idleUntil { shadowOf(activity).peekNextStartedActivity() != null && GlobalApplication.appComponent.sessionRepository().hasSession() })
            assertEquals(RalmeTiaMain::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            val sessions = GlobalApplication.appComponent.sessionRepository()
            // The stored token is the matching account's session token.
            assertEquals("tok-ann", sessions.getStorage().get("token"))
            assertTrue(sessions.hasSession())
            // Three syncs: one to load the start step and one for each submit.
            assertEquals(3, backend.received.count { it == "POST /auth/v1/sync" })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anEmptyRequiredFieldShowsItsValidationMessageAndNothingIsSent() {
        // The replacements match the template's exact text, spaces included, so a change of format
        // in step would leave the flags out.
        val required = step.replace("\"hint\": \"Email\"", "\"hint\": \"Email\", \"required\": true")
            .replace("\"hint\": \"Password\"", "\"hint\": \"Password\", \"required\": true")
            .replace("\"value\": \"submit\"", "\"value\": \"submit\", \"validate\": true")
        // Round-tripping auth through toString copies it, so replacing start does not alter the
        // shared object.
        val backend = Phone.backend(JSONObject().put("auth", JSONObject(auth.toString()).put("start", JSONObject(required))))
        try {
            Phone.online()
            val activity = Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { activity.binding.fieldList.childCount == 2 })
            (activity.binding.fieldList.getChildAt(1) as TextInputLayout).editText!!.setText("short")
            Phone.tap(activity, "Continue")
            // Its result is not asserted; it only lets the messages render before the checks
            // below.
            Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Email is required", "Enter a stronger password")) }

            assertEquals("Email is required", (activity.binding.fieldList.getChildAt(0) as TextInputLayout).error.toString())
            assertEquals("Enter a stronger password", (activity.binding.fieldList.getChildAt(1) as TextInputLayout).error.toString())
            assertTrue(Phone.texts(activity).contains("Email is required"))
            // Only the load of the start step was sent: failed validation stops the submit.
            assertEquals(listOf("POST /auth/v1/sync"), backend.received)
        } finally {
            backend.shutdown()
        }
    }
}
