/*
 * Routes the launcher to TabbedRalmeTiaMain with custom settings that turn the onboarding flow on.
 * The Compose screen is then driven through its semantics tree: text is set with SetText and
 * buttons are pressed with OnClick, with nodes found by their visible labels. The backend's auth
 * section scripts the flow: a start state with two actions, one sign-in step reached by sign_in or
 * start_over, an error text, and two users with passwords and sessions. One test covers the
 * privacy link, a rejected password and a good sign-in. The other checks that console commands
 * typed as email and password change preferences and show toasts, and that no request is sent.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.OwnPortEnvApplication
import start.Phone

/**
 * The launcher opens the onboarding's tabbed sign-in when the lender's settings ask for it; its privacy
 * link opens the step's address; its email and password sign in (a wrong password shows the server's error), and the
 * hidden console commands typed into the same two fields are run on the phone instead of being sent.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class TabbedRalmeTiaMainTest {

    /**
     * One step definition serves both sign_in and start_over. Its field hints are the labels that
     * type targets, and its primary action label is what signIn presses.
     */
    private val step = """{"current_state": "auth_sign_in", "privacy_policy": "https://lender.example/privacy",
        "current_state_definition": {"title": "Sign in",
        "fields": [{"key": "email", "type": "email", "hint": "Work email", "required": true},
          {"key": "password", "type": "password", "hint": "Your password", "required": true}],
        "primary_action": {"label": "Sign in", "key": "action", "value": "submit", "validate": true}},
        "global_action_definitions": {"start_over_action": {"label": "Start over", "key": "action", "value": "start_over"}}}"""
    /**
     * Each user's session has the user endpoint's shape, with the token nested as token.token.
     */
    private val auth = JSONObject("""{"start": {"current_state": "init", "global_action_definitions": {
          "primary_action": {"label": "Email me", "key": "action", "value": "email"},
          "secondary_action": {"label": "Sign in", "key": "action", "value": "sign_in"}}},
        "steps": {"sign_in": $step, "start_over": $step}, "error": "Wrong email or password",
        "users": [{"email": "ann@example.com", "password": "Secret123x", "session": {"token": {"token": "tok-ann"},
          "user": {"id": 7, "guid": "u-1", "name": "Ann", "account_type": "app_user", "ob_business_channels": [], "created_at": "2024-01-01"}}},
          {"email": "bo@example.com", "password": "Other123x", "session": {"token": {"token": "tok-bo"},
          "user": {"id": 8, "guid": "u-2", "name": "Bo", "account_type": "servicer", "ob_business_channels": [], "created_at": "2024-01-01"}}}]}""")

    /** The launcher, routed to the tabbed sign-in by the lender's settings, showing the email and password step. */
    private fun signInScreen(): Activity {
        // Called before the launcher is built, so its start-up requests can reach the backend.
        Phone.online()
        val app = RuntimeEnvironment.getApplication()
        // Animations off (a phone's developer setting): the sign-in's spinner would otherwise draw frames without end here.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val launch = Intent(app, RalmeTiaMain::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(RalmeTiaMain::class.java, launch).setup().get()
        // With these settings the launcher's only expected destination is the tabbed sign-in,
        // checked below by class name.
        assertTrue(Phone.idleUntil { shadowOf(splash).peekNextStartedActivity() != null })
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(TabbedRalmeTiaMain::class.java.name, next.component!!.className)
        val tabs = Robolectric.buildActivity(TabbedRalmeTiaMain::class.java, next).setup().get()
        // Both field hints on screen mean the sign-in step has rendered.
        assertTrue(Phone.idleUntil { Phone.texts(tabs).containsAll(listOf("Work email", "Your password")) })
        return tabs
    }

    /**
     * Fills both fields by their hints and presses "Sign in"; action picks the last node with that
     * text, the button rather than the step's title.
     */
    private fun signIn(screen: Activity, email: String, password: String) {
        type(screen, "Work email", email)
        type(screen, "Your password", password)
        press(screen, "Sign in")
    }

    @Test
    fun theTabbedSignInShowsTheServersErrorAndSignsInWithTheRightPassword() {
        val backend = Phone.backend(JSONObject().put("auth", auth).put("rest", JSONObject()
            .put("GET /api/v1/custom_settings", JSONObject("""{"show_homehub_mobile_onboarding_flow":"true"}"""))))
        try {
            val screen = signInScreen()
            Phone.tap(screen, "Privacy policy")
            assertTrue(Phone.idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
            // The privacy link opens a VIEW intent for the step's privacy_policy address.
            assertEquals(Intent.ACTION_VIEW to "https://lender.example/privacy", shadowOf(screen).nextStartedActivity.let { it.action to it.dataString })
            signIn(screen, "ann@example.com", "Wrong123x")
            // A wrong password shows the auth fixture's error text, and the screen stays open.
            assertTrue(Phone.idleUntil { Phone.texts(screen).contains("Wrong email or password") })

            signIn(screen, "ann@example.com", "Secret123x")
            // The started activity and the stored token are polled together, so neither is read
            // before the sign-in reply is handled.
            assertTrue(Phone.idleUntil { shadowOf(screen).peekNextStartedActivity() != null &&
                GlobalApplication.appComponent.sessionRepository().getStorage().get("token") == "tok-ann" })
            assertEquals(TabbedAuthenticationMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            assertEquals("tok-ann", GlobalApplication.appComponent.sessionRepository().getStorage().get("token"))
            // The last request body carries the password just typed.
            assertTrue(backend.bodies.last().contains("\"password\":\"Secret123x\""))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun consoleCommandsTypedIntoTheSignInAreRunAndNotSent() {
        val backend = Phone.backend(JSONObject().put("auth", auth).put("rest", JSONObject()
            .put("GET /api/v1/custom_settings", JSONObject("""{"show_homehub_mobile_onboarding_flow":"true"}"""))))
        try {
            val screen = signInScreen()
            val prefs = AppPreferences(RuntimeEnvironment.getApplication() as GlobalApplication)
            // The request count before the commands; the end of the test requires it unchanged.
            val sent = backend.received.size

            signIn(screen, "sn.ac.set", "XY12")
            // The wait's outcome is not asserted here; the asserts below check each part on its
            // own, so a failure names which one is missing.
            Phone.idleUntil { ShadowToast.getTextOfLatestToast() == "Activation code is XY12" && prefs.getStringValue(StringPref.ACTIVATION_CODE) == "XY12" }
            assertEquals("Activation code is XY12", ShadowToast.getTextOfLatestToast())
            assertEquals("XY12", prefs.getStringValue(StringPref.ACTIVATION_CODE))

            signIn(screen, "sn.dev.tools", "enabled")
            Phone.idleUntil { ShadowToast.getTextOfLatestToast() == "Dev Tools enabled" && prefs.getFlag(BoolPref.DEV_TOOLS_ENABLED) }
            assertEquals("Dev Tools enabled", ShadowToast.getTextOfLatestToast())
            assertTrue(prefs.getFlag(BoolPref.DEV_TOOLS_ENABLED))

            // The console refuses this backend address with a toast.
            signIn(screen, "env.set.backend_url", "https://elsewhere.example")
            Phone.idleUntil { ShadowToast.getTextOfLatestToast() == "Unsupported URL, please try again" }
            assertEquals("Unsupported URL, please try again", ShadowToast.getTextOfLatestToast())
            // None of the three commands reached the backend: the count is unchanged and no body
            // holds a command.
            assertEquals(sent, backend.received.size)
            assertFalse(backend.bodies.any { it.contains("sn.dev.tools") })
        } finally {
            backend.shutdown()
        }
    }

    /**
     * Flattens the semantics tree depth first, each node before its children, from the root of the
     * ViewRootForTest inside the content view's first child.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all((content.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /** The action of the last node showing [label] (the button below the title of the same text), or of its nearest parent that has it. */
    private fun <T> action(activity: Activity, label: String, key: SemanticsPropertyKey<T>): T {
        // In that order, last picks the final match; text parts are joined with spaces before
        // comparing.
        var node: SemanticsNode? = nodes(activity).last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == label }
        // Climbs to the nearest ancestor with the action, since the text and its handler can sit
        // on different nodes; if none has it, !! fails.
        while (node != null && !node.config.contains(key)) node = node.parent
        return node!!.config[key]
    }

    private fun type(activity: Activity, label: String, text: String) {
        action(activity, label, SemanticsActions.SetText).action!!.invoke(AnnotatedString(text))
        // Idling lets the new text reach the screen's state before the next step reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun press(activity: Activity, label: String) {
        // No idle here; callers poll for the outcome afterwards.
        action(activity, label, SemanticsActions.OnClick).action!!.invoke()
    }
}
