package com.ralmetia.share.controllers

import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 72: a loan officer invites a new borrower by name and email from the unified share flow: the prospect is created
 * with the name's parts in their places, the invitation is sent by the server and the flow closes. Not offered the
 * borrower/partner choice, the officer sees no role button. An email typed wrong and left is said to be wrong, and Send
 * stays grey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class UnifiedShareFlowActivityTest {

    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The user's finger on [view]: down and up at its centre. */
    private fun touch(screen: android.app.Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
    }

    @Test
    fun aNewBorrowerIsCreatedThenInvitedByEmail() {
        val backend = Phone.backend(graphql = mapOf(
            "createProspect" to """{"data":{"create_prospect":{"prospect":{"id":"7","first_name":"Dana","last_name":"Reyes",
                "email":"dana@example.test","unformatted_phone":null,"servicer_profile":null,"guid":"p-7"},"errors":null}}}""",
            "shareApp" to """{"data":{"send_email":{"error":null,"success":true}}}"""))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Send") })
            // This officer is not offered the borrower/partner choice: no role button stands blank on the screen.
            assertEquals(listOf(false, false), listOf(app.R.id.borrower_button, app.R.id.partner_button).map { screen.findViewById<View>(it).isShown })

            val form = fields(screen.window.decorView)
            form.first { it.hint == "Name" }.apply { requestFocus(); setText("Dana Reyes") }
            // An email without its domain's ending, typed key by key and left for the Name field.
            touch(screen, form.first { it.hint == "Email" })
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("ruth@home".toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            touch(screen, form.first { it.hint == "Name" })
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "Enter a valid email address." in Phone.texts(screen) })
            assertFalse(screen.findViewById<View>(app.R.id.borrower_primary_button).isEnabled)
            form.first { it.hint == "Email" }.apply { requestFocus(); setText("dana@example.test") }
            form.first { it.hint == "Name" }.requestFocus()
            Phone.tap(screen, "Send")

            assertTrue(backend.received.toString(), Phone.idleUntil { screen.isFinishing })
            val prospect = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL createProspect")]).getJSONObject("variables")
            assertEquals(listOf("Dana", "Reyes", "dana@example.test"), listOf("firstName", "lastName", "email").map { prospect.getString(it) })
            assertTrue(backend.received.toString(), backend.received.indexOf("GRAPHQL shareApp") > backend.received.indexOf("GRAPHQL createProspect"))
        } finally {
            backend.shutdown()
        }
    }
}
