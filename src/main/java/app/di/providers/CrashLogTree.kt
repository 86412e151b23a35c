package app.di.providers

import android.util.Log
import app.auth2.SessionStorage
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.ErrorUtils
import app.ui.util.logMessage
import app.ui.util.recordException
import app.ui.util.setCrashKey
import aq.a_2
import com.ralmetia.GlobalApplication
import java.net.NetworkInterface
import java.net.SocketException
import javax.inject.Inject

class CrashLogTree(
        private val application: GlobalApplication
) : a_2.b_2() {

    /**
     * Builds the tree and hands it to a_2.a.m.
     */
    companion object {
        fun install(application: GlobalApplication) {
            a_2.a.m(CrashLogTree(application))
        }
    }

    @Inject lateinit var prefs : AppPreferences
    @Inject lateinit var component : SessionStorage

    /**
     * Injection runs in the constructor because i reads the lateinit prefs. Reading them before
     * injection would throw.
     */
    init {
        GlobalApplication.appComponent().inject(this)
    }

    // First non-loopback address of any network interface
    private fun localIpAddress() :String {
        // Gives "not connected" when offline, and "" when no non-loopback address exists or the
        // interfaces cannot be read.
        return if(application.isNetworkConnected()) {
            try {
                NetworkInterface.getNetworkInterfaces()
                        ?.asSequence()
                        ?.flatMap { it.inetAddresses.asSequence() }
                        ?.find { !it.isLoopbackAddress }
                        ?.hostAddress
                        .orEmpty()
            } catch (ignored : SocketException) {
                ""
            }
        } else { "not connected" }
    }

    override fun i(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only ERROR-priority logs that carry a throwable that is not ignorable reach crash
        // reporting.
        if (priority == Log.ERROR && t != null && !ErrorUtils.isIgnorable(t)) {
            // Failures while setting keys are reported separately, so the original throwable below
            // is still recorded.
            try {
                logMessage(prefs.getOrCreateDeviceId()) // Log the device ID

                val activationCode = prefs.getStringValue(StringPref.ACTIVATION_CODE)
                // No "Installed Profile" key is set when no activation code is stored.
                if(activationCode != null) {
                    setCrashKey(activationCode, "Installed Profile")
                }

                setCrashKey(localIpAddress(), "ip_address")

            } catch(e : Exception) {
                e.printStackTrace()
                recordException(e)
            }

            recordException(t)
        }
    }

}
