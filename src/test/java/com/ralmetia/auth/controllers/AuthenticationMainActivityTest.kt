package com.ralmetia.auth.controllers

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 2: the classic server-driven sign-in shows the server's step, sends the user's answer and stores the session the server signs in with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class AuthenticationMainActivityTest {

    private val emailStep = JSONObject("""{"success":false,"values":{"auth_guid":"auth-1"},"current_state":"email",
        "current_state_definition":{"title":"Your email","fields":[{"key":"email","type":"email","hint":"Email","required":true}],
        "primary_action":{"label":"Continue","key":"action","value":"next","validate":true}}}""")
    private val signedIn = JSONObject("""{"success":true,"values":{"auth_guid":"auth-1"},"current_state":"auth_complete",
        "current_state_definition":{"title":"Welcome, Ann"},
        "authenticated_data":{"token":"tok-1","user":{"id":7,"guid":"u-1","name":"Ann","email":"ann@example.com",
        "account_type":"borrower","ob_business_channels":[],"created_at":"2024-01-01"}}}""")

    @Test
    fun theAnsweredStepSignsIn() {
        val backend = Phone.backend(JSONObject().put("rest", Phone.answers("POST /auth/v1/sync", emailStep, signedIn)))
        try {
            Phone.online()
            val activity = Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { activity.binding.actionList.childCount == 1 && activity.binding.fieldList.childCount == 1 })
            assertEquals("Your email", (activity.binding.titleSwitcher.currentView as android.widget.TextView).text.toString())
            val button = databinding.ActionItemBinding.bind(activity.binding.actionList.getChildAt(0)).actionButton
            assertEquals("Continue", button.text.toString())

            (activity.binding.fieldList.getChildAt(0) as TextInputLayout).editText!!.setText("ann@example.com")
            button.performClick()

            val sessions = GlobalApplication.appComponent.sessionRepository()
            assertTrue(Phone.idleUntil { sessions.hasSession() && activity.binding.fieldList.adapter?.itemCount == 0 })
            assertEquals("tok-1", sessions.getStorage().get("token"))
            assertEquals(2, backend.received.count { it == "POST /auth/v1/sync" })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anEmptyFieldShowsItsValidationMessage() {
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("POST /auth/v1/sync", emailStep)))
        try {
            Phone.online()
            val activity = Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { activity.binding.actionList.childCount == 1 && activity.binding.fieldList.childCount == 1 })
            databinding.ActionItemBinding.bind(activity.binding.actionList.getChildAt(0)).actionButton.performClick()
            Phone.idleUntil(1) { false }

            assertEquals("Email is required", (activity.binding.fieldList.getChildAt(0) as TextInputLayout).error.toString())
            assertEquals(1, backend.received.count { it == "POST /auth/v1/sync" })
        } finally {
            backend.shutdown()
        }
    }
}
