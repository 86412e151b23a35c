package com.ralmetia.share.controllers

import android.view.View
import android.view.ViewGroup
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
 * Job 72: a loan officer invites a new borrower by name and email from the unified share flow: the prospect is created
 * with the name's parts in their places, the invitation is sent by the server and the flow closes. Not offered the
 * borrower/partner choice, the officer sees no role button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class UnifiedShareFlowActivityTest {

    private fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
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
