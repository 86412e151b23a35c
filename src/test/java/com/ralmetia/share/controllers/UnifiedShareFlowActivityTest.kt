package com.ralmetia.share.controllers

import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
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
 * A loan officer invites a new borrower by name and email from the unified share flow: the prospect is created
 * with the name's parts in their places, the invitation is sent by the server and the flow closes. Not offered the
 * borrower/partner choice, the officer sees no role button. An email typed wrong and left is said to be wrong, and Send
 * stays grey. With partner co-branding the officer picks a partner by touch; a borrower's typed note is sent with the
 * prospect; a new partner typed after a touch on Partner is created, and a link typed on the Custom links page, on a card
 * added with no link types from the server, is sent with its title, URL and type after it.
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

    /** A finger on the field hinted [hint], then [text] keyed into what has focus. */
    private fun type(screen: android.app.Activity, hint: String, text: String) {
        touch(screen, fields(screen.window.decorView).first { it.hint == hint })
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { screen.dispatchKeyEvent(it) }
    }

    private val partners = """{"data":{"servicer_profile":{"partners":{"pageInfo":{"hasNextPage":false,"hasPreviousPage":false},
        "filteredTotal":2,"nodes":[{"__typename":"Partner","id":"31","guid":"pa-31","name":"Nina","last_name":"Park"},
        {"__typename":"Partner","id":"32","guid":"pa-32","name":"Omar","last_name":"Reed","invite_pending":true}]}}}}"""

    @Test
    fun aNewBorrowerIsCreatedThenInvitedByEmail() {
        val backend = Phone.backend(graphql = mapOf(
            "createProspect" to """{"data":{"create_prospect":{"prospect":{"id":"7","first_name":"Dana","last_name":"Reyes",
                "email":"dana@example.test","unformatted_phone":null,"servicer_profile":null,"guid":"p-7"},"errors":null}}}""",
            "shareApp" to """{"data":{"send_email":{"error":null,"success":true}}}""", "partners" to partners))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "allow_partner_cobranding" to true, "partners_enabled" to true)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Send") })
            // This officer is not offered the borrower/partner choice: no role button stands blank on the screen.
            assertEquals(listOf(false, false), listOf(app.R.id.borrower_button, app.R.id.partner_button).map { screen.findViewById<View>(it).isShown })
            // The partner picker's rows draw their avatars; the partner touched is the one shown.
            Phone.tap(screen, "Select partner")
            assertTrue(Phone.idleUntil { "Pending" in Phone.texts(screen) })
            Phone.tap(screen, "Nina")
            assertTrue(Phone.idleUntil { "Nina Park" in Phone.texts(screen) })

            val form = fields(screen.window.decorView)
            type(screen, "Name", "Dana Reyes")
            // An email without its domain's ending, typed key by key and left for the Name field.
            touch(screen, form.first { it.hint == "Email" })
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("ruth@home".toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            touch(screen, form.first { it.hint == "Name" })
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "Enter a valid email address." in Phone.texts(screen) })
            assertFalse(screen.findViewById<View>(app.R.id.borrower_primary_button).isEnabled)
            // The user puts the email right: a finger on it, the old text deleted key by key, the right one typed.
            touch(screen, form.first { it.hint == "Email" })
            repeat("ruth@home".length) { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a -> screen.dispatchKeyEvent(KeyEvent(a, KeyEvent.KEYCODE_DEL)) } }
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("dana@example.test".toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            touch(screen, form.first { it.hint == "Name" })
            Phone.tap(screen, "Send")

            assertTrue(backend.received.toString(), Phone.idleUntil { screen.isFinishing })
            val prospect = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL createProspect")]).getJSONObject("variables")
            assertEquals(listOf("Dana", "Reyes", "dana@example.test"), listOf("firstName", "lastName", "email").map { prospect.getString(it) })
            assertTrue(backend.received.toString(), backend.received.indexOf("GRAPHQL shareApp") > backend.received.indexOf("GRAPHQL createProspect"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aBorrowersTypedNoteIsSentWithTheProspect() {
        val backend = Phone.backend(graphql = mapOf("shareApp" to """{"data":{"send_email":{"error":null,"success":true}}}""",
            "createProspect" to """{"data":{"create_prospect":{"prospect":{"id":"7","guid":"p-7"},"errors":null}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer, "account_type" to "app_user", "contact_type" to "app_user")
            val screen = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { "Note with your invitation" in Phone.texts(screen) })
            type(screen, "Name", "Dana Reyes")
            type(screen, "Email", "dana@example.test")
            type(screen, "Add a note (optional)", "See you at closing")
            Phone.tap(screen, "Send")
            assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL shareApp" in backend.received })
            val prospect = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL createProspect")]).getJSONObject("variables")
            assertEquals("See you at closing", prospect.getString("note"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anOfficersCustomLinkIsTypedAndSent() {
        // The server has no link types: the card the officer adds has none, and asks for a typed title.
        val backend = Phone.backend(rest = mapOf("GET /api/v1/links" to """{"links":[]}""",
            "POST /api/v1/contacts" to """{"id":"41","guid":"pa-41","first_name":"Nina","last_name":"Park"}"""),
            graphql = mapOf("shareFlowSearchProspects" to """{"data":{"prospects":{"filteredTotal":0,"nodes":[]}}}""",
                "canCreatePartner" to """{"data":{"can_create_partner":{"can_create":true,"message":"New partner"}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer, "allow_partner_cobranding" to true, "partners_enabled" to true, "allowCreatePartner" to true)
            val screen = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { "Partner" in Phone.texts(screen) })
            Phone.tap(screen, "Partner")
            type(screen, "Name", "Nina Park")
            type(screen, "Mobile phone", "5125550123")
            type(screen, "Email", "nina@example.test")
            shadowOf(Looper.getMainLooper()).idle()
            touch(screen, fields(screen.window.decorView).first { it.hint == "Name" })
            // The officer's own profile, loaded as the flow opens, lets the new partner be checked.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "New partner" in Phone.texts(screen) })
            touch(screen, screen.findViewById<View>(app.R.id.settings_button)!!)
            assertTrue(Phone.idleUntil { "Custom links" in Phone.texts(screen) })
            Phone.tap(screen, "Custom links")
            assertTrue(Phone.idleUntil { "Add link" in Phone.texts(screen) })
            Phone.tap(screen, "Add link")
            assertTrue(Phone.idleUntil { fields(screen.window.decorView).any { it.hint == "Link title" } })
            type(screen, "Link URL", "example.test/rates")
            type(screen, "Link title", "Rates")
            shadowOf(Looper.getMainLooper()).idle()
            Phone.tap(screen, "Send")
            Phone.tapInDialog("Share")
            // The back key twice: from the links to the settings, then to the main page.
            repeat(2) { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { screen.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
            assertTrue(Phone.idleUntil { "Create partner" in Phone.texts(screen) })
            Phone.tap(screen, "Create partner")
            assertTrue(backend.received.toString(), Phone.idleUntil { "POST /api/v1/contacts/tags" in backend.received })
            // The partner is created first, then its links.
            assertTrue(backend.received.toString(), backend.received.indexOf("POST /api/v1/contacts") in 0 until backend.received.indexOf("POST /api/v1/contacts/tags"))
            val link = JSONObject(backend.bodies[backend.received.indexOf("POST /api/v1/contacts/tags")]).getJSONArray("tags").getJSONObject(0)
            assertEquals(listOf("Rates", "https://example.test/rates", "0"), listOf("title", "base_url", "type").map { link.getString(it) })
        } finally {
            backend.shutdown()
        }
    }
}
