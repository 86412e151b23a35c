/*
 * Tests the launcher RalmeTiaMain with a session already in SessionStorage and a backend that
 * serves the custom settings and the user endpoint. Routing is checked by the stored account_type,
 * by the APP_SHORTCUT extra, and by a SEND intent carrying a PDF.
 * show_homehub_mobile_onboarding_flow is "false" throughout. With "true", the tabbed sign-in tests
 * expect the launcher to open TabbedRalmeTiaMain instead.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.io.File

/** The launcher, with a stored session, refreshes the user and routes to the user's home screen or a shortcut's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class RalmeTiaMainTest {

    /**
     * Returns the launcher's next started intent (null if none) and a copy of the requests taken
     * before the backend stops. `then` sees the intent while the backend is still up, so a screen
     * it builds can still reach the server.
     */
    private fun launch(accountType: String, shortcut: String? = null, then: (Intent) -> Unit = {}): Pair<Intent?, List<String>> {
        // account_type is interpolated so that one fixture serves both servicer and app_user
        // launches.
        val user = JSONObject("""{"token":{"token":"t1"},"user":{"id":7,"guid":"g1","name":"Dana","last_name":"Reyes",
            "email":"dana@example.com","account_type":"$accountType","ob_business_channels":[],"created_at":"2024-01-01"}}""")
        val backend = Phone.backend(JSONObject().put("rest", JSONObject()
            .put("GET /api/v1/custom_settings", JSONObject("""{"show_homehub_mobile_onboarding_flow":"false"}"""))
            .put("GET /app_api/v1/user", user)))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            // The session is stored before the activity is built, so the launcher finds a
            // signed-in user when it starts.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to "7", "guid" to "g1", "account_type" to accountType))
            val intent = Intent(app, RalmeTiaMain::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            shortcut?.let { intent.putExtra("APP_SHORTCUT", it) }
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, intent).setup().get()
            // Routing is asynchronous, so the test waits, bounded by 30, for the launcher to start
            // something.
            assertTrue(Phone.idleUntil(30) { shadowOf(main).peekNextStartedActivity() != null })
            // peek leaves the intent queued, so nextStartedActivity below still returns it.
            shadowOf(main).peekNextStartedActivity()?.let(then)
            // nextStartedActivity consumes the intent; toList copies received so later requests
            // cannot change the returned list.
            return shadowOf(main).nextStartedActivity to backend.received.toList()
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aSignedInLoanOfficerIsRoutedHomeAndABorrowerToTheDashboard() {
        // A servicer is expected at HomeActivity with the user refreshed from the server; an
        // app_user goes to the borrower dashboard.
        val (officer, received) = launch("servicer")
        assertEquals(HomeActivity::class.java.name, officer!!.component!!.className)
        assertTrue(received.contains("GET /app_api/v1/user"))
        assertEquals(BorrowerDashboardActivity::class.java.name, launch("app_user").first!!.component!!.className)
    }

    @Test
    fun eachShortcutOpensItsScreen() {
        // A phone without a custom-tab browser (the calculator and share screens bind one when there is).
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Each triple holds a shortcut extra, the activity it must start, and a text the started
        // screen shows once it has loaded.
        for ((shortcut, screen, text) in listOf(
            Triple<String, Class<out android.app.Activity>, String>("SHORTCUT_SCANNER", ScannerMain::class.java, "Take Picture"),
            Triple("SHORTCUT_CALC", CalculatorWebActivity::class.java, "Calculator"),
            Triple("SHORTCUT_LO_LOANS", LoanListActivity::class.java, "Loans"),
            Triple("SHORTCUT_LO_SHARE", UnifiedShareFlowActivity::class.java, "Share the app"),
            Triple("SHORTCUT_BORROWER_MY_LOAN", BorrowerDashboardActivity::class.java, "Messages"))) {
            // The borrower shortcut needs an app_user session; the others use a servicer.
            launch(if (shortcut == "SHORTCUT_BORROWER_MY_LOAN") "app_user" else "servicer", shortcut) { intent ->
                assertEquals(shortcut, screen.name, intent.component!!.className)
                // The screen is built inside the callback so that the backend is still answering
                // its requests.
                val opened = Robolectric.buildActivity(screen, intent).setup().get()
                assertTrue(shortcut, Phone.idleUntil { text in Phone.texts(opened) })
            }
        }
    }

    @Test
    fun anUnknownShortcutOpensTheHomeScreen() {
        // A shortcut value the launcher doesn't know falls back to the servicer's home.
        assertEquals(HomeActivity::class.java.name, launch("servicer", "SHORTCUT_REMOVED").first!!.component!!.className)
    }

    /** A PDF shared from another app reaches the send screen, which offers it under the file's name. */
    @Test
    fun aSharedPdfOpensTheSendScreenWithTheFile() {
        // Unlike the fixture in launch, this user carries permissions.hasScanner set to true.
        val user = JSONObject("""{"token":{"token":"t1"},"user":{"id":7,"guid":"g1","name":"Dana","last_name":"Reyes",
            "email":"dana@example.com","account_type":"servicer","ob_business_channels":[],"created_at":"2024-01-01",
            "permissions":{"hasScanner":true}}}""")
        val backend = Phone.backend(JSONObject().put("rest", JSONObject()
            .put("GET /api/v1/custom_settings", JSONObject("""{"show_homehub_mobile_onboarding_flow":"false"}"""))
            .put("GET /app_api/v1/user", user)))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to "7", "guid" to "g1", "account_type" to "servicer"))
            // A minimal PDF header and end marker are enough content; the name without its
            // extension is what the send screen must show.
            val pdf = File(app.cacheDir, "Bank statement.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
            val share = Intent(app, RalmeTiaMain::class.java).setAction(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdf))
            val main = Robolectric.buildActivity(RalmeTiaMain::class.java, share).setup().get()
            // The received list is the failure message, so a run where nothing starts shows which
            // requests did happen.
            assertTrue(backend.received.toString(), Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })

            val send = shadowOf(main).nextStartedActivity
            assertEquals(DocSendActivity::class.java.name, send.component!!.className)
            // The intent must carry EXTERNAL_DOC_TAG set to true, since the default passed is
            // false.
            assertTrue(send.getBooleanExtra(DocSendActivity.EXTERNAL_DOC_TAG, false))
            val screen = Robolectric.buildActivity(DocSendActivity::class.java, send).setup().get()
            // "Bank statement" is the file name without ".pdf"; the texts are the failure message.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).contains("Bank statement") })
        } finally {
            backend.shutdown()
        }
    }
}
