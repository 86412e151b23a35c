package app.auth2

import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 8: a lender's link (…/c/<key>) binds the app to that lender: the key's activation code is looked up and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class SessionRepositoryTest {

    @Test
    fun aLendersLinkStoresItsActivationCode() {
        val graphql = JSONObject("""{"servicerActivationCode":{"data":{"public":{"servicer_activation_code":{"code":"SAC123"}}}}}""")
        val backend = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            Phone.online()
            val prefs = AppPreferences(RuntimeEnvironment.getApplication() as GlobalApplication)

            GlobalApplication.appComponent.sessionRepository().handleDeepLink("https://lender.example/c/k-9?src=mail")

            assertTrue(Phone.idleUntil { prefs.getStringValue(StringPref.ACTIVATION_CODE) != null })
            assertEquals("SAC123", prefs.getStringValue(StringPref.ACTIVATION_CODE))
            assertTrue(backend.received.contains("GRAPHQL servicerActivationCode"))
        } finally {
            backend.shutdown()
        }
    }
}
