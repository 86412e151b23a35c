package app.account

import app.auth2.SessionStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** The settings' chat switch, through the account view model the settings graph uses, asks the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class AccountChatSettingTest {

    private fun switchChatOn(answer: String): Pair<Boolean, SessionStorage> {
        val backend = Phone.backend(graphql = mapOf("enableChat" to answer))
        try {
            val app = Phone.signIn("account_type" to "servicer")
            var confirmed = false
            AccountViewModel(app).enableChat(true) { confirmed = true }
            // The answer is handled on a background thread: confirmed, or refused with the server's message ("No") shown;
            // another toast does not end the wait.
            assertTrue(Phone.idleUntil { confirmed || org.robolectric.shadows.ShadowToast.showedToast("No") })
            return confirmed to SessionStorage(app)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun turningChatOnIsStoredOnceTheBackendConfirms() {
        val (confirmed, session) = switchChatOn("""{"data":{"enable_contextual_chat":{"success":true,"enabled":true,"error_message":null}}}""")
        assertTrue(confirmed)
        assertEquals(true, session.getBoolean("chatEnabled"))
    }

    @Test
    fun aRefusedSwitchIsNotStored() {
        val (confirmed, session) = switchChatOn("""{"data":{"enable_contextual_chat":{"success":false,"enabled":false,"error_message":"No"}}}""")
        assertFalse(confirmed)
        assertFalse(session.getBoolean("chatEnabled"))
    }
}
