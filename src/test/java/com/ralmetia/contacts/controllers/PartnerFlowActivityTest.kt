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
 * A loan officer creates a co-marketing partner (the contacts screen opens the partner flow with no extras):
 * the name, a valid US phone and the email typed are saved on the server, the photo page shows the mockup, the
 * links page the partner's links, and the last page the mockup and a Share button that shares it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class PartnerFlowActivityTest {

    @Test
    fun aNewPartnerIsSaved() {
        val data = JSONObject(java.io.File("stubs/backend/data.json").readText())
        data.getJSONObject("rest").put("POST /app_api/v1/contact/partner", JSONObject("""{"guid":"pa-1","pid":"41","name":"Rita","last_name":"Realtor","unformatted_phone":"4158675309","email":"rita@example.com"}"""))
            .put("GET /api/v1/links", JSONObject("""{"links":[{"title":"Rates","url":"https://rita.example.com/rates","type":"custom"}],"types":[{"type":"custom","name":"Custom link","enabled":true}]}"""))
            .put("GET /app_api/v1/contact/servicer/7", JSONObject("""{"guid":"lo-guid","sid":"7","servicerName":"Lee","servicerLastName":"Officer","servicerEmail":"lee@example.com"}"""))
            .put("GET /app_api/v1/sharing_content/servicer/lo-guid", JSONObject("""{"partner":{"text_message":"Rita, our co-branded app: https://ralmetia.example/c/RITA"}}"""))
        val backend = Phone.backend(data)
        // As on a phone: the activity's context has a display, and a spinner tells its listener of a selection once laid out.
        System.setProperty("robolectric.createActivityContexts", "true")
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "partners_enabled" to true, "allowCreatePartner" to true, "allowCreatePartnerLinks" to true)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // A messaging app takes texts.
            val sms = android.content.ComponentName("com.example.sms", "com.example.sms.Compose")
            shadowOf(phone.packageManager).addActivityIfNotPresent(sms)
            shadowOf(phone.packageManager).addIntentFilterForActivity(sms, android.content.IntentFilter(android.content.Intent.ACTION_SENDTO).apply {
                addCategory(android.content.Intent.CATEGORY_DEFAULT); addDataScheme("smsto") })
            val flow = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup()
            val screen = flow.get()
            Phone.idleUntil { Phone.texts(screen).isNotEmpty() }
            // Each box the user types into is labelled; the choices below them say what they turn on.
            fun field(name: String, label: String) = screen.findViewById<com.google.android.material.textfield.TextInputLayout>(
                screen.resources.getIdentifier("${name}_layout", "id", screen.packageName)).also { assertEquals(label, it.hint) }.editText!!
            field("first_name", "First name").setText("Rita")
            field("last_name", "Last name").setText("Realtor")
            field("phone", "Phone").setText("(415) 867-5309")
            field("email", "Email").setText("rita@example.com")
            // Only the last page shares, so no Share button shows here.
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).contains("Tell the partner when a client installs the app") && "Share" !in Phone.texts(screen))
            Phone.tap(screen, "Next")

            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /app_api/v1/contact/partner") })
            val saved = JSONObject(backend.bodies[backend.received.indexOf("POST /app_api/v1/contact/partner")])
            assertEquals(listOf("Rita", "Realtor", "(415) 867-5309", "rita@example.com"),
                listOf("name", "last_name", "phone", "email").map { saved.getString(it) })
            // The photo page shows the partner's mockup, built from the bitmap frame pieces.
            val pager = screen.findViewById<androidx.viewpager.widget.ViewPager>(screen.resources.getIdentifier("view_pager", "id", screen.packageName))
            val mockup = screen.findViewById<android.view.ViewGroup>(screen.resources.getIdentifier("mockup_container", "id", screen.packageName))
            // Once the page has slid in (its scroll run as a phone's frames run it), the user scrolls down to its Next, under the mockup.
            assertTrue(Phone.idleUntil { pager.computeScroll(); pager.currentItem == 1 && pager.scrollX == pager.width && mockup.childCount > 0 })
            val next = screen.findViewById<android.view.View>(screen.resources.getIdentifier("next_button", "id", screen.packageName))
            assertTrue(Phone.idleUntil { next.requestRectangleOnScreen(android.graphics.Rect(0, 0, next.width, next.height), true)
                IntArray(2).also { next.getLocationInWindow(it) }[1] + next.height <= screen.window.decorView.height })
            Phone.tap(screen, "Next")
            // The links page lists the partner's link, its value in the row's field.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { pager.currentItem == 2 && "https://rita.example.com/rates" in Phone.texts(screen) })
            assertTrue(Phone.texts(screen).containsAll(listOf("Custom link", "Add link")))
            // The row's first box holds the link's label: the user types one, and Next saves the links and opens the last
            // page, whose mockup names the partner's role in words; its Share (the share flow off) ends the flow, which
            // closes as Android closes it, and the share screen it started offers text and email, shows the text the
            // message sends, and a touch ticks "Include a screenshot", so the text carries the mockup.
            val label = screen.findViewById<android.widget.EditText>(screen.resources.getIdentifier("url_edit_text", "id", screen.packageName))
            assertEquals("Label", label.hint)
            assertTrue(Phone.idleUntil { pager.computeScroll(); pager.scrollX == 2 * pager.width })
            label.setText("Our rates")
            Phone.tap(screen, "Next")
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { pager.currentItem == 3 && "Partner" in Phone.texts(screen) })
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).none { "res:" in it })
            Phone.tap(screen, "Share")
            assertTrue(Phone.idleUntil { screen.isFinishing })
            flow.pause().stop().destroy()
            val share = Robolectric.buildActivity(com.ralmetia.share.controllers.ShareActivity::class.java, shadowOf(screen).nextStartedActivity!!).setup().get()
            val sent = "Rita, our co-branded app: https://ralmetia.example/c/RITA"
            assertTrue(Phone.texts(share).toString(), Phone.idleUntil { Phone.texts(share).containsAll(listOf("Text message", "Email", sent)) })
            Phone.tap(share, "Include a screenshot")
            assertTrue((share.findViewById<android.view.View>(share.resources.getIdentifier("include_screenshot_check", "id", share.packageName)) as android.widget.Checkable).isChecked)
            Phone.tap(share, "Text message")
            assertTrue(Phone.idleUntil { shadowOf(share).peekNextStartedActivity() != null })
            val text = shadowOf(share).nextStartedActivity
            assertEquals(sent, text.getStringExtra(android.content.Intent.EXTRA_TEXT))
            assertTrue(text.extras.toString(), text.hasExtra(android.content.Intent.EXTRA_STREAM))
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
            System.clearProperty("robolectric.useRealSpinnerSelection")
            backend.shutdown()
        }
    }

    /** Links page: the user removes the first of two links, then types a label into the one left (it moved up); it is saved. */
    @Test
    fun theLinkLeftAfterARemovalSavesWhatIsTyped() {
        val data = JSONObject(java.io.File("stubs/backend/data.json").readText())
        data.getJSONObject("rest").put("POST /app_api/v1/contact/partner", JSONObject("""{"guid":"pa-1","pid":"41","name":"Rita","last_name":"Realtor","unformatted_phone":"4158675309","email":"rita@example.com"}"""))
            .put("GET /api/v1/links", JSONObject("""{"links":[{"title":"Rates","url":"https://rita.example.com/rates","type":"custom"},{"title":"Apply","url":"https://rita.example.com/apply","type":"custom"}],"types":[{"type":"custom","name":"Custom link","enabled":true}]}"""))
        val backend = Phone.backend(data)
        System.setProperty("robolectric.createActivityContexts", "true")
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            shadowOf(Phone.signIn(*Phone.loanOfficer, "partners_enabled" to true, "allowCreatePartner" to true, "allowCreatePartnerLinks" to true))
                .declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup().get()
            fun view(name: String) = screen.findViewById<android.view.View>(screen.resources.getIdentifier(name, "id", screen.packageName))
            // A finger on the field's centre, then the keys.
            fun type(field: android.view.View, text: String) {
                val at = IntArray(2).also { field.getLocationInWindow(it) }
                listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                    screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at[0] + field.width / 2f, at[1] + field.height / 2f, 0)) }
                android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            }
            assertTrue(Phone.idleUntil { Phone.texts(screen).isNotEmpty() })
            listOf("first_name" to "Rita", "last_name" to "Realtor", "phone" to "4158675309", "email" to "rita@example.com").forEach { (name, text) -> type(view("${name}_edit"), text) }
            Phone.tap(screen, "Next")
            val pager = view("view_pager") as androidx.viewpager.widget.ViewPager
            val next = view("next_button")
            assertTrue(Phone.idleUntil { pager.computeScroll(); pager.currentItem == 1 && pager.scrollX == pager.width && (view("mockup_container") as android.view.ViewGroup).childCount > 0 })
            assertTrue(Phone.idleUntil { next.requestRectangleOnScreen(android.graphics.Rect(0, 0, next.width, next.height), true)
                IntArray(2).also { next.getLocationInWindow(it) }[1] + next.height <= screen.window.decorView.height })
            Phone.tap(screen, "Next")
            val list = view("custom_button_list_view") as androidx.recyclerview.widget.RecyclerView
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { pager.computeScroll(); pager.scrollX == 2 * pager.width && list.childCount == 2 && "https://rita.example.com/apply" in Phone.texts(screen) })
            Phone.tap(screen, "Delete")
            assertTrue(Phone.idleUntil { list.childCount == 1 && !list.isAnimating })
            type(list.getChildAt(0).findViewById(screen.resources.getIdentifier("url_edit_text", "id", screen.packageName)), "Apply now")
            Phone.tap(screen, "Next")
            assertTrue(backend.received.toString(), Phone.idleUntil { "POST /api/v1/links" in backend.received })
            val links = JSONObject(backend.bodies[backend.received.indexOf("POST /api/v1/links")]).getJSONArray("links")
            assertEquals(listOf("Apply" to "Apply now"), (0 until links.length()).map { links.getJSONObject(it).run { getString("title") to getString("message") } })
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
            System.clearProperty("robolectric.useRealSpinnerSelection")
            backend.shutdown()
        }
    }

    /** Links page: a link below the rows in view has no label; Next saves nothing until the user scrolls to it and types one. */
    @Test
    fun aLinkWithoutALabelOutOfViewIsNotSaved() {
        val data = JSONObject(java.io.File("stubs/backend/data.json").readText())
        val links = (1..5).joinToString(",") { """{"title":"L$it","url":"https://rita.example.com/$it","type":"custom"${if (it < 5) ""","message":"Link $it"""" else ""}}""" }
        data.getJSONObject("rest").put("POST /app_api/v1/contact/partner", JSONObject("""{"guid":"pa-1","pid":"41","name":"Rita","last_name":"Realtor","unformatted_phone":"4158675309","email":"rita@example.com"}"""))
            .put("GET /api/v1/links", JSONObject("""{"links":[$links],"types":[{"type":"custom","name":"Custom link","enabled":true}]}"""))
            .put("POST /api/v1/links", JSONObject())
        val backend = Phone.backend(data)
        System.setProperty("robolectric.createActivityContexts", "true")
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            Phone.signIn(*Phone.loanOfficer, "partners_enabled" to true, "allowCreatePartner" to true, "allowCreatePartnerLinks" to true)
            val screen = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup().get()
            fun view(name: String) = screen.findViewById<android.view.View>(screen.resources.getIdentifier(name, "id", screen.packageName))
            fun type(field: android.view.View, text: String) {
                val at = IntArray(2).also { field.getLocationInWindow(it) }
                listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                    screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at[0] + field.width / 2f, at[1] + field.height / 2f, 0)) }
                android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            }
            assertTrue(Phone.idleUntil { Phone.texts(screen).isNotEmpty() })
            listOf("first_name" to "Rita", "last_name" to "Realtor", "phone" to "4158675309", "email" to "rita@example.com").forEach { (name, text) -> type(view("${name}_edit"), text) }
            Phone.tap(screen, "Next")
            val pager = view("view_pager") as androidx.viewpager.widget.ViewPager
            assertTrue(Phone.idleUntil { pager.computeScroll(); pager.currentItem == 1 && pager.scrollX == pager.width && (view("mockup_container") as android.view.ViewGroup).childCount > 0 })
            val next = view("next_button")
            assertTrue(Phone.idleUntil { next.requestRectangleOnScreen(android.graphics.Rect(0, 0, next.width, next.height), true)
                IntArray(2).also { next.getLocationInWindow(it) }[1] + next.height <= screen.window.decorView.height })
            Phone.tap(screen, "Next")
            val list = view("custom_button_list_view") as androidx.recyclerview.widget.RecyclerView
            assertTrue(Phone.idleUntil { pager.computeScroll(); pager.scrollX == 2 * pager.width && list.childCount > 0 })
            // The fifth link, below the rows in view, has no label: Next saves nothing.
            assertTrue(list.findViewHolderForAdapterPosition(4) == null)
            Phone.tap(screen, "Next")
            // The user scrolls to the last link and types its label; Next saves the links.
            list.scrollToPosition(4)
            assertTrue(Phone.idleUntil { list.findViewHolderForAdapterPosition(4) != null })
            type(list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById(screen.resources.getIdentifier("url_edit_text", "id", screen.packageName)), "Link 5")
            Phone.tap(screen, "Next")
            assertTrue(backend.received.toString(), Phone.idleUntil { "POST /api/v1/links" in backend.received })
            val saved = JSONObject(backend.bodies[backend.received.indexOf("POST /api/v1/links")]).getJSONArray("links")
            assertEquals((1..5).map { "Link $it" }, (0 until saved.length()).map { saved.getJSONObject(it).getString("message") })
        } finally {
            System.clearProperty("robolectric.createActivityContexts")
            System.clearProperty("robolectric.useRealSpinnerSelection")
            backend.shutdown()
        }
    }
}
