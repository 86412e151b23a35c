/*
 * A Timber tree that acts only on error logs carrying a throwable that ErrorUtils does not class
 * as ignorable. For each such log it adds device context to the crash report: it logs the device
 * ID, sets the activation code and local IP as crash keys, and then records the throwable. The
 * Dagger fields are injected in init, so they are set before Timber can call log.
 */
package app.di.providers

import android.util.Log
import app.auth2.SessionStorage
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.ErrorUtils
import app.ui.util.logMessage
import app.ui.util.recordException
import app.ui.util.setCrashKey
import com.ralmetia.GlobalApplication
import java.net.NetworkInterface
import java.net.SocketException
import javax.inject.Inject
import timber.log.Timber

class CrashLogTree(
        private val application: GlobalApplication
) : Timber.Tree() {

    /**
     * Builds the tree and plants it in Timber.
     */
    companion object {
        fun install(application: GlobalApplication) {
            Timber.plant(CrashLogTree(application))
        }
    }

    @Inject lateinit var prefs : AppPreferences
    @Inject lateinit var component : SessionStorage

    /**
     * Injection runs in the constructor because log reads the lateinit prefs. Reading them before
     * injection would throw.
     */
    init {
        GlobalApplication.appComponent().inject(this)
    }

    // First non-loopback address of any network interface
    private fun localIpAddress() :String {
        // Returns "not connected" when offline, and an empty string when no interface has a
        // non-loopback address or enumeration throws. The result may be an IPv6 address, since any
        // non-loopback address matches.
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

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // This tree writes nothing for any other priority, or when the throwable is missing or
        // ignorable.
        if (priority == Log.ERROR && t != null && !ErrorUtils.isIgnorable(t)) {
            try {
                // The device ID is created and stored if none exists yet.
                prefs.getOrCreateDeviceId().logMessage() // Log the device ID

                val activationCode = prefs.getStringValue(StringPref.ACTIVATION_CODE)
                // With no stored code, this call leaves the "Installed Profile" key alone.
                if(activationCode != null) {
                    activationCode.setCrashKey("Installed Profile")
                }

                localIpAddress().setCrashKey("ip_address")

            } catch(e : Exception) {
                e.printStackTrace()
                e.recordException()
            }

            t.recordException()
        }
    }

}
