package start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.contacts.controllers.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start: the manifest's launcher, on a phone that is online and set to this machine's backend stand-in (its own
 * data, stubs/backend/data.json), shows the sign-in actions; the stand-in's loan officer signs in with the README's
 * credentials and lands on their home screen, which shows their profile.
 */
@RunWith(StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class StartTest {

    @Test
    fun theLauncherSignsInTheStandInsLoanOfficerAndOpensTheirHome() {
        val backend = Phone.backend()
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(app, RalmeTiaMain::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val splash = Robolectric.buildActivity(RalmeTiaMain::class.java, launch).setup().get()
            // The sign-in button is looked up by resource name at run time, and the !! fails the
            // test at once if the launcher's layout has no primary_btn.
            val signIn = splash.findViewById<Button>(app.resources.getIdentifier("primary_btn", "id", app.packageName))!!
            // The button can exist while still hidden, so the test waits until it is visible
            // instead of checking once; a false result means it never became visible.
            assertTrue(Phone.idleUntil { signIn.visibility == View.VISIBLE })
            assertEquals("Sign in", signIn.text.toString())
            signIn.performClick()

            // The form fills its field list after it is set up, so the test waits for exactly two
            // fields before it types into them by index.
            val form = Robolectric.buildActivity(AuthenticationMainActivity::class.java, next(splash)).setup().get()
            assertTrue(Phone.idleUntil { form.binding.fieldList.childCount == 2 })
            (form.binding.fieldList.getChildAt(0) as TextInputLayout).editText!!.setText("lee@example.com")
            (form.binding.fieldList.getChildAt(1) as TextInputLayout).editText!!.setText("Ralmetia2024")
            databinding.ActionItemBinding.bind(form.binding.actionList.getChildAt(0)).actionButton.performClick()

            // After sign-in the launcher is started again, and that relaunch starts HomeActivity,
            // so both are built in turn from the intent each one started.
            val relaunch = Robolectric.buildActivity(RalmeTiaMain::class.java, next(form)).setup().get()
            val home = Robolectric.buildActivity(HomeActivity::class.java, next(relaunch)).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(home).any { it.contains("Lee Officer") } })
            assertTrue(backend.received.contains("GRAPHQL getLOProfile"))
        } finally {
            // Shut down in finally so the server stops even when an assertion fails.
            backend.shutdown()
        }
    }

    @Test
    fun theLauncherShowsTheSignInActionsWhenItsThemeRequestFails() {
        val data = JSONObject(File("stubs/backend/data.json").readText())
        data.getJSONObject("rest").remove("GET /api/v1/custom_settings")
        val backend = Phone.backend(data)
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication()
            val launch = Intent(app, RalmeTiaMain::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val splash = Robolectric.buildActivity(RalmeTiaMain::class.java, launch).setup().get()
            val signIn = splash.findViewById<Button>(app.resources.getIdentifier("primary_btn", "id", app.packageName))!!
            assertTrue(Phone.idleUntil { signIn.visibility == View.VISIBLE })
            assertEquals("Sign in", signIn.text.toString())
            // Shows that the request was made and failed, so the visible sign-in button proves the
            // launcher goes on after the failure.
            assertTrue(backend.received.contains("GET /api/v1/custom_settings"))
        } finally {
            backend.shutdown()
        }
    }

    private fun next(activity: Activity): Intent {
        // peekNextStartedActivity leaves the intent in place while polling; nextStartedActivity
        // then removes it, so a later call on the same activity gets the intent started after it.
        assertTrue(Phone.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }
}
