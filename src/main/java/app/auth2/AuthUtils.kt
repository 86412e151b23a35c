package app.auth2

import app.di.providers.AnalyticsTracker
import com.ralmetia.GlobalApplication

/**
 * Passcode checks for the signed-in user: whether a passcode is set, whether the company
 * requires one, and whether the last unlock is recent enough to skip asking again.
 */
class AuthUtils(
    private val application: GlobalApplication,
    private val passcodeStorage: PasscodeStorage,
    private val sessionStorage: SessionStorage,
    private val analytics: AnalyticsTracker
) {

    companion object {
        /** An unlock counts for this long (5 minutes). */
        const val AUTHENTICATION_TIMEOUT_MS = 5 * 60 * 1000L
    }

    fun hasPasscode(): Boolean = passcodeStorage.hasPassCode()

    fun isPasscodeSet(): Boolean = hasPasscode()

    /**
     * On when the user set a passcode or the company requires one.
     */
    fun isPasscodeEnabled(): Boolean =
        hasPasscode() || sessionStorage.getBoolean("company_requires_authentication")

    /**
     * True when there is a passcode and the last unlock is older than the timeout.
     */
    fun isAuthenticationRequired(): Boolean =
        hasPasscode() && System.currentTimeMillis() - passcodeStorage.lastAuthentication > AUTHENTICATION_TIMEOUT_MS

    /**
     * True when no passcode guards the app or it was unlocked within the timeout.
     */
    fun isAuthenticated(): Boolean = !isAuthenticationRequired()
}
