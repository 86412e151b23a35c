/*
 * Drives the account tab, a loan officer's developer tools, quick links and personal info, and the
 * settings screen with its caller ID switch and profile form. Each test runs against a stub
 * backend built from stubs/backend/data.json, with some responses replaced or added. Screens are
 * built with Robolectric, and their Compose semantics trees are read through nodes, which finds
 * the Compose root under the window's view hierarchy. Colour checks render the whole window into a
 * bitmap with drawn, then sample either the ends of a switch or the pixels of a label. Sent
 * requests are checked through the backend's received names and the bodies kept in the same order.
 */
package com.ralmetia.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyCharacterMap
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import app.auth2.SessionStorage
import app.ui.theme.AppColors
import com.ralmetia.auth.controllers.AppSettingsActivity
import app.prefs.AppPreferences
import app.prefs.BoolPref
import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.support.SupportActivity
import com.ralmetia.devtools.DevToolsActivity
import com.ralmetia.messages.controllers.MessagesActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone
import java.io.File
import java.time.Duration

/** The Account tab shows who is signed in, its rows open their screens, and Settings' switches move; a loan officer's personal info and quick links show. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class AccountActivityTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own backend. The
     * loaded officer profile gets an empty cell phone and an office phone with separators, which
     * the personal info form is expected to show unchanged. enableChat answers the chat switch,
     * and syncPartnerProfiles supplies the partner Rita whose fields fill the profile form. The
     * links list holds two custom links, the second marked to open in the browser.
     */
    private val backend = Phone.backend(JSONObject(File("stubs/backend/data.json").readText()).apply {
        getJSONObject("graphql").getJSONObject("getLOProfile").getJSONObject("data").getJSONObject("servicer_activation_code")
            .getJSONObject("servicer_profile").put("unformatted_phone", "").put("office_unformatted_phone", "(415) 555-0101")
    }, graphql = mapOf("enableChat" to """{"data":{"enable_contextual_chat":{"success":true,"enabled":true,"error_message":null}}}""",
        "syncPartnerProfiles" to """{"data":{"sync_partners":{"error":null,"partner":{"__typename":"Partner","id":"5","guid":"p-5","title":"Agent","name":"Rita",
            "last_name":"Realtor","phone":"(415) 555-0101","unformatted_phone":"4155550101","unformatted_office_phone":"4155550102","partner_can_cobrand":true,
            "servicer_activation_code":null,"formatted_address":"","email":"rita@example.com","website":"https://rita.example.com","bio":"Homes in town","license":"",
            "profile_file_name":null,"street1":null,"street2":null,"city":null,"state":null,"profile_img_url":null,"header_img_url":null,"company_name":"Rita Homes",
            "zip":null,"primary_contact":false,"send_install_notifications":false,"email_milestone_progress":false,"push_milestone_progress":false,
            "push_document_upload_notification":false,"enrollment_status":null,"can_be_edited_by_other_personas":false,"servicer_profile":null,"invite_pending":false}}}}"""),
        rest = mapOf("GET /api/v1/links" to """{"links": [
            {"title": "Rate sheet", "url": "https://links.example.test/rates", "type": "custom", "is_custom": true},
            {"title": "Reviews", "url": "https://links.example.test/reviews", "type": "custom", "is_custom": true, "open_in_browser": true}]}"""))

    /**
     * Shuts the backend down after each test, whether it passed or failed.
     */
    @After
    fun stop() = backend.shutdown()

    @Test
    fun theAccountShowsTheUserAndItsRowsOpenTheirScreens() {
        Phone.online()
        // The session's first and last names are what the account is expected to show as Ada Lee.
        SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1",
            "account_type" to "app_user", "first_name" to "Ada", "last_name" to "Lee", "user_email" to "ada@example.test"))
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertTrue(Phone.texts(account).toString(), Phone.idleUntil { "Ada Lee" in Phone.texts(account) })

        Phone.tap(account, "Support")
        // nextStartedActivity removes the intent it returns, so each tap is checked against its
        // own started screen.
        assertEquals(SupportActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        Phone.tap(account, "Messages")
        assertEquals(MessagesActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        Phone.tap(account, "Settings")
        assertTrue(Phone.idleUntil { Phone.texts(account).containsAll(listOf("Chat", "Caller ID", "Passcode", "Log out")) })

        // The switches (chat, caller ID) move when flipped, and turning chat on is sent.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On, ToggleableState.Off), switches(account).map { it.config[SemanticsProperties.ToggleableState] })
        // The switches start as chat off, caller ID on and a third off. Clicking the first two
        // should give On and Off, while the third is left untouched.
        switches(account).take(2).forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertTrue(Phone.idleUntil { switches(account).map { it.config[SemanticsProperties.ToggleableState] }.take(2) == listOf(ToggleableState.On, ToggleableState.Off) })
        // Turning chat on must have sent the enableChat request, which the stub above answers.
        assertTrue(backend.received.toString(), "GRAPHQL enableChat" in backend.received)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLoanOfficersQuickLinksAndPersonalInfoShow() {
        val app = Phone.signIn(*Phone.loanOfficer)
        // The flag is set before the account screen is built, and the test then waits for the
        // Developer tools row.
        AppPreferences(app).setFlag(BoolPref.DEV_TOOLS_ENABLED, true)
        // The controller is kept so the screen can be recreated at the end of the test.
        val screen = Robolectric.buildActivity(AccountActivity::class.java).setup()
        val account = screen.get()
        assertTrue(Phone.texts(account).toString(), Phone.idleUntil { "Developer tools" in Phone.texts(account) })
        Phone.tap(account, "Developer tools")
        assertEquals(DevToolsActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)

        // Two custom links of one type are both listed; one for the browser opens there.
        Phone.tap(account, "Quick links")
        assertTrue(Phone.texts(account).toString(), Phone.idleUntil { Phone.texts(account).containsAll(listOf("Rate sheet", "Reviews")) })
        Phone.tap(account, "Reviews")
        // peekNextStartedActivity looks for an intent without taking it; the next line takes it
        // and checks that it carries the link's url.
        assertTrue(Phone.idleUntil { shadowOf(account).peekNextStartedActivity() != null })
        assertEquals("https://links.example.test/reviews", shadowOf(account).nextStartedActivity.dataString)

        // Personal info fills its fields from the officer's profile (a phone with separators included).
        account.onBackPressedDispatcher.onBackPressed()
        assertTrue(Phone.idleUntil { "Personal info" in Phone.texts(account) })
        Phone.tap(account, "Personal info")
        // The office phone with separators comes from the profile change made where the backend is
        // built.
        assertTrue(editable(account).toString(), Phone.idleUntil { editable(account).containsAll(listOf("Lee", "Officer", "(415) 555-0101", "lee@example.com")) })
        // A tapped field's label is drawn in a colour that reads on the form.
        Phone.tap(account, "First name")
        // The merged tree puts a field's label text and its focus on one node. The focus and the
        // label's contrast must both hold in the same poll.
        assertTrue(Phone.idleUntil { nodes(account, merged = true).any { it.config.getOrNull(SemanticsProperties.Focused) == true &&
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == "First name" } && labelReads(account, "First name") })

        // A cell phone typed key by key shows in order, and is kept when the screen is made again.
        Phone.tap(account, "Cell phone")
        // Each character becomes virtual keyboard events, dispatched one by one with 100 ms of
        // main looper time after each. The field therefore receives the digits in order and is
        // expected to show them formatted as (415) 555-0199.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("4155550199".toCharArray()).forEach {
            account.dispatchKeyEvent(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(editable(account).toString(), Phone.idleUntil { "(415) 555-0199" in editable(account) })
        // Recreating builds a new activity, so screen.get() below reads the new one, which must
        // still show the typed number.
        screen.recreate()
        assertTrue(editable(screen.get()).toString(), Phone.idleUntil { "(415) 555-0199" in editable(screen.get()) })
    }

    /**
     * Settings from a borrower's drawer: a tap on the Caller ID row turns the setting and its switch off together, and the off switch
     * shows; the profile form labels each field for what it holds, a changed email asks for the email again (typed key by key),
     * and Save sends each field as typed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCallerIdRowTurnsItsSwitchOffWithTheSetting() {
        val app = Phone.signIn("account_type" to "app_user", "first_name" to "Ada", "last_name" to "Lee")
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        // Caller ID starts on: the left end of the switch shows the primary colour and the right
        // end the white thumb.
        assertTrue(Phone.idleUntil { switchEnds(settings) == listOf(AppColors.primary().toArgb(), Color.WHITE) })
        Phone.tap(settings, "Caller ID")
        // Off: the white thumb at the left end, the grey track showing at the right end of the white row.
        assertTrue(Phone.idleUntil { switchEnds(settings) == listOf(Color.WHITE, AppColors.gray02().toArgb()) })
        // The stored preference must follow the switch.
        assertEquals(false, AppPreferences(app).getFlag(BoolPref.CALLER_ID_ENABLED))

        Phone.tap(settings, "Profile")
        // Pairs each merged editable node's label text with its current text. Because it is a
        // lambda, it is evaluated again on every poll.
        val fields = { nodes(settings, merged = true).mapNotNull { node -> node.config.getOrNull(SemanticsProperties.EditableText)
            ?.let { node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") to it.text } } }
        // The expected values are the syncPartnerProfiles stub's, with the phones taken from its
        // unformatted fields.
        assertTrue(fields().toString(), Phone.idleUntil { fields() == listOf("Name" to "Rita", "Last name" to "Realtor", "Company" to "Rita Homes",
            "Email" to "rita@example.com", "Phone" to "4155550101", "Office phone" to "4155550102", "Title" to "Agent",
            "Website" to "https://rita.example.com", "Bio" to "Homes in town") })
        // The email field is found in the unmerged tree by its current text and set directly,
        // without key events.
        nodes(settings).first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "rita@example.com" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("rita@homes.example.com"))
        assertTrue(Phone.idleUntil { Phone.texts(settings).containsAll(listOf("Confirm email", "The email addresses don't match.")) })

        // Every other field changed too, the new email typed again key by key: Save sends each field as typed.
        val typed = mapOf("name" to "Rina", "last_name" to "Realty", "company_name" to "Rina Homes", "phone" to "4155550111",
            "office_phone" to "4155550112", "title" to "Broker", "website" to "https://rina.example.com", "bio" to "Homes out west")
        // mapOf keeps insertion order, so the labels zip with typed's values in the same order.
        // Email is left out because it is changed above and confirmed by key events below.
        listOf("Name", "Last name", "Company", "Phone", "Office phone", "Title", "Website", "Bio").zip(typed.values).forEach { (label, text) ->
            nodes(settings, merged = true).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        Phone.tap(settings, "Confirm email")
        // Types the address key by key into the focused Confirm email field, with main looper time
        // after each key, so the match check sees the full address.
        KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("rita@homes.example.com".toCharArray()).forEach {
            settings.dispatchKeyEvent(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(Phone.idleUntil { "The email addresses don't match." !in Phone.texts(settings) })
        // The focused field's label is drawn in a colour that reads on the form.
        assertTrue(labelReads(settings, "Confirm email"))
        Phone.tap(settings, "Save")
        assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL updatePartner" in backend.received })
        // The position of the first updatePartner entry in received picks its body.
        val sent = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL updatePartner")]).getJSONObject("variables")
        // optString gives an empty string for a missing variable, so a field that was not sent
        // fails the comparison with its typed value.
        assertEquals(typed + ("email" to "rita@homes.example.com"), (typed.keys + "email").associateWith { sent.optString(it) })
    }

    /** The colours drawn at the centres of the left and right ends of the screen's switch (the tappable node with nothing inside). */
    private fun switchEnds(activity: android.app.Activity): List<Int> {
        // single throws unless exactly one clickable node without children is on screen.
        val box = nodes(activity).single { SemanticsActions.OnClick in it.config && it.children.isEmpty() }.boundsInWindow
        val shown = drawn(activity)
        // Each end is inset by half the box's height, the centre of a round end. For example, a
        // box from x 100 to 152 and 32 high is sampled at x 116 and 136, at its vertical centre.
        return listOf(box.left + box.height / 2, box.right - box.height / 2).map { shown.getPixel(it.toInt(), box.center.y.toInt()) }
    }

    /** Whether some pixel of the label [text] (not a field's text) contrasts 3:1 with its top left corner, the form behind it. */
    private fun labelReads(activity: android.app.Activity, text: String): Boolean {
        // Nodes holding EditableText are skipped, so a field whose text equals the label is not
        // taken; the first match in tree order wins.
        val label = nodes(activity).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text && SemanticsProperties.EditableText !in it.config }.boundsInWindow
        val px = drawn(activity).let { shown -> (label.left.toInt() until label.right.toInt()).flatMap { x -> (label.top.toInt() until label.bottom.toInt()).map { shown.getPixel(x, it) } } }
        // Passes if any pixel in the label's bounds reaches 3:1 against the top left pixel; a
        // label area all of one colour gives 1 and fails.
        return px.any { ColorUtils.calculateContrast(it, px.first()) >= 3 }
    }

    /**
     * Draws the decor view into a bitmap of its own size; reading pixels from it relies on the
     * native graphics mode set on the test.
     */
    private fun drawn(activity: android.app.Activity): Bitmap = activity.window.decorView.let { root ->
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }

    private fun nodes(activity: android.app.Activity, merged: Boolean = false): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Walks the view hierarchy level by level, each level made of the children of the one
        // before, and stops at the first empty level. It takes the first view that is a Compose
        // ViewRootForTest, and first throws if there is none.
        val root = (activity.window.decorView as android.view.ViewGroup).let { generateSequence(listOf<android.view.View>(it)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.takeIf { it.isNotEmpty() } }.flatten() }
            .filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        // Lists the chosen semantics tree depth first, parent before children, so list order
        // follows the tree.
        return all(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Toggleable nodes in tree order; the Settings assertions above take index 0 as chat and 1 as
     * caller ID.
     */
    private fun switches(activity: android.app.Activity): List<SemanticsNode> = nodes(activity).filter { SemanticsProperties.ToggleableState in it.config }

    /**
     * The current texts of every editable field, in tree order.
     */
    private fun editable(activity: android.app.Activity): List<String> = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }
}
