package app.auth2

import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 11: the hidden console typed into the sign-in email and password fields, through the environment manager the
 * sign-in screens are given (offline phone: the screens send nothing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.LocalEnvApplication::class)
class EnvironmentManagerTest {

    private val console by lazy { Robolectric.buildActivity(AuthenticationMainActivity::class.java).setup().get().envCache }
    private val prefs by lazy { AppPreferences(RuntimeEnvironment.getApplication() as GlobalApplication) }

    @Test
    fun commandsSwitchTheServerSetTheActivationCodeAndTurnOnDevTools() {
        val env = console.getOrPrompt("sn.env.set", "staging")
        assertEquals(EnvironmentManager.ExecutionResult(true, "Env set to https://appvendor-staging.example", requiresRestart = true), env)
        assertEquals("staging", prefs.getStringValue(StringPref.ENV))

        assertEquals("Activation code is XY12", console.getOrPrompt("sn.ac.set", "XY12").message)
        assertEquals("XY12", prefs.getStringValue(StringPref.ACTIVATION_CODE))
        console.getOrPrompt("sn.ac.clear", "")
        assertEquals(null, prefs.getStringValue(StringPref.ACTIVATION_CODE))

        assertTrue(console.getOrPrompt("sn.dev.tools", "enabled").successful)
        assertTrue(prefs.getFlag(BoolPref.DEV_TOOLS_ENABLED))
    }

    @Test
    fun anEmailThatIsNoCommandIsLeftToTheSignIn() {
        assertFalse(console.getOrPrompt("ann@example.com", "secret").successful)
        assertEquals("http://localhost:3000", console.envName)
    }

    @Test
    fun aFeatureBranchGetsItsOwnStagingHostThatTheNextStartKeeps() {
        val result = console.getOrPrompt("env.set.feature", "Fix/Login_Flow")

        assertTrue(result.requiresRestart)
        val host = console.envName
        assertTrue(host, host.matches(Regex("https://tmp-fix-login-flow-[0-9a-f]{6}\\.appvendor-staging\\.example")))
        assertEquals("feature", prefs.getStringValue(StringPref.ENV))
        assertEquals(host, prefs.getStringValue(StringPref.FEATURE_ENV))
    }
}
