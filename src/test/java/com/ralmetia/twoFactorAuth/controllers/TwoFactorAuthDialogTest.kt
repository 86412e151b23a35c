/*
 * Two tests open the two-factor dialog with origin 101, after putting a token and a guid in
 * session storage, and bind its layout through the generated binding. The first test picks the
 * only method and enters a wrong code, which shows an error. It then enters a right code, and
 * checks that the result is OK and that the returned token is stored. The second test shuts down
 * the backend after the code is sent, so the check fails: a toast appears and the screen stays.
 * Each test shuts down its backend in finally, so no server outlives a failing assertion.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.RadioButton
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.OwnPortEnvApplication
import start.Phone

/** The two-factor check before a sensitive task: pick how to get the code, enter it (a wrong one says so), and the proof is kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class TwoFactorAuthDialogTest {

    @Test
    fun theCodeSentByTheChosenMethodPassesTheCheck() {
        // The test relies on the first authenticate call getting the reply with no token, which
        // matches the wrong code, and on the second getting the reply with "2fa-tok".
        val rest = Phone.answers("POST /api/v1/two_factor_auth/authenticate", JSONObject("""{"verified":false}"""), JSONObject("""{"token":"2fa-tok","verified":false}"""))
            .put("GET /api/v1/two_factor_auth/request_authentication", JSONObject("""{"auth_methods":[{"code":"sms","display_name":"Text to ***1234"}]}"""))
        val backend = Phone.backend(JSONObject().put("rest", rest))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            // The session values are stored before the activity is built, so they are present when
            // it asks for the methods.
            GlobalApplication.appComponent.sessionRepository().getStorage().putAll(mapOf("token" to "tok-1", "guid" to "u-1"))
            val intent = Intent(app, TwoFactorAuthDialog::class.java).putExtra("origin", 101)
            val activity = Robolectric.buildActivity(TwoFactorAuthDialog::class.java, intent).setup().get()
            // The first child of the content frame is the inflated layout.
            val screen = databinding.TwoFactorAuthBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The methods arrive asynchronously, one radio button each, so a count of 1 means the
            // single sms method has loaded.
            assertTrue(Phone.idleUntil { screen.authMethodsGroup.childCount == 1 })
            val method = screen.authMethodsGroup.getChildAt(0) as RadioButton
            assertEquals("Text to ***1234", method.text.toString())

            // A method must be checked before the first press, which asks for the code to be sent.
            method.isChecked = true
            screen.primaryButton.performClick()
            // "000000" meets the unverified, tokenless reply, so the screen shows the error
            // instead of finishing.
            screen.inputField.setText("000000")
            screen.primaryButton.performClick()
            assertTrue(Phone.idleUntil { screen.errorText.isShown })
            assertEquals("That code isn't right. Check the code sent to your phone and try again.", screen.errorText.text.toString())
            screen.inputField.setText("123456")
            screen.primaryButton.performClick()

            // Finishing, the send request and the stored token are awaited together, since they
            // may settle in any order.
            assertTrue(Phone.idleUntil { activity.isFinishing && backend.received.contains("POST /api/v1/two_factor_auth/send_verification_code") &&
                AppPreferences(app).getStringValue(StringPref.TWO_FACTOR_AUTH_TOKEN) == "2fa-tok" })
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals("2fa-tok", AppPreferences(app).getStringValue(StringPref.TWO_FACTOR_AUTH_TOKEN))
            assertTrue(backend.received.contains("POST /api/v1/two_factor_auth/send_verification_code"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aCheckOfTheCodeThatCannotReachTheServerSaysSoAndKeepsTheScreen() {
        val rest = JSONObject().put("GET /api/v1/two_factor_auth/request_authentication", JSONObject("""{"auth_methods":[{"code":"sms","display_name":"Text to ***1234"}]}"""))
        val backend = Phone.backend(JSONObject().put("rest", rest))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            GlobalApplication.appComponent.sessionRepository().getStorage().putAll(mapOf("token" to "tok-1", "guid" to "u-1"))
            val intent = Intent(app, TwoFactorAuthDialog::class.java).putExtra("origin", 101)
            val activity = Robolectric.buildActivity(TwoFactorAuthDialog::class.java, intent).setup().get()
            val screen = databinding.TwoFactorAuthBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            assertTrue(Phone.idleUntil { screen.authMethodsGroup.childCount == 1 })
            (screen.authMethodsGroup.getChildAt(0) as RadioButton).isChecked = true
            screen.primaryButton.performClick()
            // The backend goes down only once the code has been sent, so that only the check
            // fails.
            assertTrue(Phone.idleUntil { backend.received.contains("POST /api/v1/two_factor_auth/send_verification_code") })
            backend.shutdown()

            screen.inputField.setText("123456")
            screen.primaryButton.performClick()

            // Only the toast's presence is checked, not its wording.
            assertTrue(Phone.idleUntil { ShadowToast.getTextOfLatestToast() != null })
            // A check that fails this way keeps the screen open for another try.
            assertFalse(activity.isFinishing)
        } finally {
            backend.shutdown()
        }
    }
}
