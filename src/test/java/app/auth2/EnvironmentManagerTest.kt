package app.auth2

import api.ApiClients
import app.api.model.ApiBaseUrlList
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The console's rule for a feature branch's host, through the environment manager the sign-in screens are given (offline
 * phone: the screens send nothing); the console itself is tested through the sign-in screen (TabbedRalmeTiaMainTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class EnvironmentManagerTest {

    private val console by lazy { Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get().envCache }
    private val prefs by lazy { AppPreferences(RuntimeEnvironment.getApplication() as GlobalApplication) }

    @Test
    fun aFeatureBranchGetsItsOwnStagingHostThatTheNextStartKeeps() {
        val result = console.getOrPrompt("env.set.feature", "Fix/Login_Flow")

        assertTrue(result.requiresRestart)
        val host = console.envName
        assertTrue(host, host.matches(Regex("https://tmp-fix-login-flow-[0-9a-f]{6}\\.appvendor-staging\\.example")))
        assertEquals("feature", prefs.getStringValue(StringPref.ENV))
        assertEquals(host, prefs.getStringValue(StringPref.FEATURE_ENV))
    }

    @Test
    fun aUniqueBackendUrlIsTheEnvironmentOfTheNextStart() {
        val result = console.getOrPrompt("env.set.backend_url", "https://pr-42.appvendor-staging.example")
        assertTrue(result.requiresRestart)

        // The next start: its sign-in screen lists the services afresh (none, offline) and its component builds a new manager.
        console.setEnvironments(ApiBaseUrlList(emptyList()))
        val next = EnvironmentManager(RuntimeEnvironment.getApplication() as GlobalApplication, prefs, ApiClients(OkHttpClient()))
        assertEquals("https://pr-42.appvendor-staging.example", next.envName)
    }
}
