/*
 * Opens HomeActivity as RalmeTiaMain would, with initialLoad set, for a servicer session whose
 * profile has only a guid, id and name. One test taps the Calculator tab and checks that
 * CalculatorWebActivity starts. The other checks that the first load pins a single shortcut, keyed
 * by the officer's guid and labelled with the first name, that opens RalmeTiaMain. A backend is
 * built with each test instance and shut down after each test.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.content.pm.ShortcutManager
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.calc.controllers.CalculatorWebActivity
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
import start.Phone

/** A loan officer's home, opened as the launcher opens it, shows the Calculator tab and pins the officer's icon (the app's logo without a photo). */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class HomeTabsAndIconTest {

    /** An officer with no profile photo. */
    private val backend = Phone.backend(JSONObject("""{"rest": {}, "graphql": {"getLOProfile": {"data": {"servicer_activation_code": {
        "servicer_profile": {"__typename": "ServicerProfile", "guid": "lo-guid", "id": "7", "name": "Lee", "lastName": "Officer"},
        "partner": null}, "app_user": null}}}}"""))
    private val app = RuntimeEnvironment.getApplication() as GlobalApplication

    /**
     * Runs after every test, because the backend field is created anew for each test instance.
     */
    @After
    fun stop() = backend.shutdown()

    /**
     * Extra pairs come after token and account_type in mapOf, so a pair with the same key replaces
     * them. The function returns only once the officer's full name is shown.
     */
    private fun home(vararg values: Pair<String, Any>): HomeActivity {
        Phone.online()
        SessionStorage(app).putAll(mapOf("token" to "t1", "account_type" to "servicer", *values))
        // As RalmeTiaMain opens the home it routes to.
        val intent = Intent(app, HomeActivity::class.java).putExtra("initialLoad", true)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            .also { home -> assertTrue(Phone.idleUntil { "Lee Officer" in Phone.texts(home) }) }
    }

    @Test
    fun theCalculatorTabShowsForAUserWithTheCalculatorAndOpensIt() {
        // user_has_calculator is the only session value this test adds.
        val home = home("user_has_calculator" to true)
        Phone.tap(home, "Calculator")
        assertEquals(CalculatorWebActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFirstLoadPinsTheOfficersIconThatOpensTheApp() {
        home()
        // The wait is asserted, so a shortcut pinned after the name appears is still seen.
        assertTrue(Phone.idleUntil { app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.isNotEmpty() })
        val pinned = app.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts
        // The id is the profile guid, and the label is only the first name, not "Lee Officer".
        assertEquals(listOf("lo-guid" to "Lee"), pinned.map { it.id to it.shortLabel.toString() })
        // single() also requires exactly one pinned shortcut.
        assertEquals(RalmeTiaMain::class.java.name, pinned.single().intent!!.component!!.className)
    }
}
