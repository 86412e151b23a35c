/*
 * Tests the dynamic launcher shortcuts that the launcher activity's injected AppShortcuts
 * publishes for the stored session. Each case first replaces the stored session. It then builds
 * the activity without running its lifecycle, injects it from the app component and asks for a
 * refresh. The refresh completes asynchronously, so the helper polls ShortcutManager while idling
 * the main looper.
 */
package app.loans

import android.content.pm.ShortcutManager
import android.os.Looper
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The launcher icon's shortcuts, refreshed by the launcher activity from the stored session. */
@RunWith(RobolectricTestRunner::class)
class AppShortcutsTest {

    private val app = RuntimeEnvironment.getApplication() as GlobalApplication
    private val shortcutManager = app.getSystemService(ShortcutManager::class.java)

    /** The shortcuts the launcher's own [AppShortcuts] (from the app's component) publishes for a stored session. */
    private fun shortcutsFor(session: Map<String, Any>): List<String> {
        // clear runs first so keys from an earlier case cannot leak into this session.
        SessionStorage(app).apply { clear(); putAll(session) }
        // get() only constructs the activity. The injection below supplies appShortcuts without
        // onCreate.
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java).get()
        GlobalApplication.appComponent().injectRalmeTiaMain(main)
        main.appShortcuts.refreshShortcuts()
        // Polls for up to 30 seconds. With a session it waits until shortcuts appear, and with an
        // empty session until none are left. idleFor runs due main-looper tasks, and the sleep
        // gives background work time.
        val deadline = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        } while (shortcutManager.dynamicShortcuts.isEmpty() == session.isNotEmpty() && System.currentTimeMillis() < deadline)
        // After the deadline the current list is returned as is, so a timeout shows up as a failed
        // assertion.
        return shortcutManager.dynamicShortcuts.map { it.id }
    }

    @Test
    fun aLoanOfficersShortcutsOpenTheLauncherWithTheirId() {
        // A servicer account with loan-app access gets the two SHORTCUT_LO entries plus the two
        // shortcuts a borrower also gets.
        val ids = shortcutsFor(mapOf("token" to "t", "account_type" to "servicer", "user_has_loan_app_access" to true))
        assertEquals(setOf("SHORTCUT_LO_SHARE", "SHORTCUT_LO_LOANS", "SHORTCUT_CALC", "SHORTCUT_SCANNER"), ids.toSet())
        val share = shortcutManager.dynamicShortcuts.single { it.id == "SHORTCUT_LO_SHARE" }
        // The shortcut's intent targets the launcher activity and carries the shortcut's own id in
        // the APP_SHORTCUT extra.
        assertEquals(RalmeTiaMain::class.java.name, share.intent!!.component!!.className)
        assertEquals("SHORTCUT_LO_SHARE", share.intent!!.getStringExtra("APP_SHORTCUT"))
    }

    @Test
    fun borrowersGetMyLoanAndSigningOutRemovesEveryShortcut() {
        assertEquals(setOf("SHORTCUT_CALC", "SHORTCUT_SCANNER", "SHORTCUT_BORROWER_MY_LOAN"),
            shortcutsFor(mapOf("token" to "t", "account_type" to "app_user", "user_has_myloan" to true)).toSet())
        // An empty session, as after signing out, leaves no dynamic shortcuts.
        assertEquals(emptyList<String>(), shortcutsFor(emptyMap()))
    }
}
