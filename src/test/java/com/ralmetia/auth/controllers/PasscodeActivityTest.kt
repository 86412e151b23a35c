/*
 * Drives PasscodeActivity directly through onPasscodeEntered. It reads back the stage, the
 * failed-attempt count, whether the activity is finishing and its result code. Each test first
 * creates a passcode on a fresh lock by entering the same digits twice, which finishes that lock
 * with RESULT_OK. A lock built afterwards starts in AUTHENTICATION_REQUIRED. The passcode is kept
 * in a file named passCode under the app's files directory, which one test deletes.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import com.ralmetia.GlobalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.ralmetia.auth.controllers.PasscodeActivity.AuthenticationState
import start.Phone
import java.io.File

/** The app's passcode lock for a signed-in user (offline phone, session stored as the app stores it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class PasscodeActivityTest {

    @Before
    fun signedIn() {
        // Writes the session keys straight into the repository's storage, with
        // session_last_updated set to the current time in milliseconds.
        GlobalApplication.appComponent.sessionRepository().getStorage()
            .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "session_last_updated" to System.currentTimeMillis().toString()))
    }

    /**
     * Builds and sets up a fresh lock, then idles. The predicate is always false, so the call just
     * runs the looper for the bound passed as 1 before returning.
     */
    private fun lock() = Robolectric.buildActivity(PasscodeActivity::class.java).setup().get().also { Phone.idleUntil(1) { false } }

    @Test
    fun aPasscodeSetTwiceUnlocksOnlyWithThatPasscode() {
        val create = lock()
        // With no passcode stored, the lock starts by asking for a new one.
        assertEquals(AuthenticationState.PASSCODE_RESET, create.state().stage())
        create.onPasscodeEntered("1234")
        // The first entry only moves the lock to confirmation; nothing finishes until the second
        // entry matches it.
        assertEquals(AuthenticationState.PASSCODE_CONFIRM, create.state().stage())
        create.onPasscodeEntered("1234")
        assertTrue(create.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)

        val unlock = lock()
        assertEquals(AuthenticationState.AUTHENTICATION_REQUIRED, unlock.state().stage())
        unlock.onPasscodeEntered("9999")
        // A wrong entry moves the lock to AUTHENTICATION_FAILED and counts one failure, and the
        // lock stays open.
        assertEquals(AuthenticationState.AUTHENTICATION_FAILED, unlock.state().stage())
        assertEquals(1, unlock.failedAttempts())
        assertFalse(unlock.isFinishing)
        unlock.onPasscodeEntered("1234")
        assertTrue(unlock.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).resultCode)
    }

    @Test
    fun reopenedWithinTheUnlockWindowTheAppStaysUnlocked() {
        val create = lock()
        create.onPasscodeEntered("1234")
        create.onPasscodeEntered("1234")

        // As the launch screen opens it when no unlock is required yet.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), PasscodeActivity::class.java)
            .putExtra("allowExit", false).putExtra("initialAuthenticationState", AuthenticationState.PASSCODE_RESET.name)
        // Opened right after the unlock with allowExit false, the requested PASSCODE_RESET is not
        // shown; the lock finishes at once with RESULT_OK.
        val reopened = Robolectric.buildActivity(PasscodeActivity::class.java, intent).setup().get()
        assertTrue(reopened.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(reopened).resultCode)

        // As Account's "Change passcode" opens it in the same window: it asks for the new passcode.
        val change = Robolectric.buildActivity(PasscodeActivity::class.java, android.content.Intent(RuntimeEnvironment.getApplication(), PasscodeActivity::class.java)
            .putExtra("initialAuthenticationState", AuthenticationState.PASSCODE_RESET.name).putExtra("showBack", true)).setup().get()
        // With showBack and no allowExit extra, the same requested state is shown instead of
        // skipped.
        assertFalse(change.isFinishing)
        assertEquals(AuthenticationState.PASSCODE_RESET, change.state().stage())
    }

    @Test
    fun aPasscodeFileRemovedWhileAPasscodeIsSetDoesNotUnlock() {
        val create = lock()
        create.onPasscodeEntered("1234")
        create.onPasscodeEntered("1234")
        // Removes the file that holds the passcode just set.
        File(RuntimeEnvironment.getApplication().filesDir, "passCode").delete()

        // The lock treats "no passcode" as unlocked, so a removed file must not read as none.
        val unlock = lock()
        unlock.onPasscodeEntered("0000")
        // Only the result is checked: whatever stage the lock shows, it must not report RESULT_OK
        // for an arbitrary entry.
        assertFalse(shadowOf(unlock).resultCode == Activity.RESULT_OK)
    }

    @Test
    fun theFourthWrongPasscodeSignsOut() {
        val create = lock()
        create.onPasscodeEntered("1234")
        create.onPasscodeEntered("1234")

        val unlock = lock()
        // Enters a wrong passcode MAX_ATTEMPTS times in a row; by the test's name, the fourth
        // wrong one signs out.
        repeat(PasscodeActivity.MAX_ATTEMPTS) { unlock.onPasscodeEntered("0000") }

        // Signing out returns the user to the launcher activity.
        assertEquals(RalmeTiaMain::class.java.name, shadowOf(unlock).nextStartedActivity.component!!.className)
        // A fresh lock afterwards asks for a new passcode, so the old one no longer applies.
        assertEquals(AuthenticationState.PASSCODE_RESET, lock().state().stage())
    }
}
