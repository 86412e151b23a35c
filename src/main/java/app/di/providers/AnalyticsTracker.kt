/*
 * Routes app analytics two ways. Events go to Firebase Analytics with refreshed user properties
 * and a crash key. Stats are stamped with the user guid and app version, then saved through
 * StatsRepository. Errors are recorded with device id, installed profile and IP address attached
 * as crash context, and many public methods are thin wrappers that funnel into logEvent,
 * reportError or submitStat. Pendo sessions are started separately from session storage values.
 * The only mutable state is lastAppOpened, which throttles app_opened stats until
 * clearLastAppOpened resets it.
 */
package app.di.providers

import android.os.Bundle
import app.auth2.EnvironmentManager
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.prefs.AppPreferences
import app.prefs.StringPref
import app.ui.util.logMessage
import app.ui.util.recordException
import app.ui.util.setCrashKey
import app.ui.util.shouldBeFiltered
import logging.Logger2
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralmetia.GlobalApplication
import sdk.pendo.io.Pendo
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

/**
 * Stat tracker to save stats and send info to our analytics providers
 **/
open class AnalyticsTracker(
    private val application: GlobalApplication,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val sessionStorage: SessionStorage,
    private val permissions: UserPermissions,
    private val prefs: AppPreferences,
    private val statsDB: StatsRepository,
    private val envCache: EnvironmentManager
) {

    /**
     * Time in epoch milliseconds of the last app_opened stat let through; null means the next one
     * is accepted. It is held in memory only, so each new instance starts with null.
     */
    private var lastAppOpened: Long? = null
    private val enabled = true

    /**
     * Refreshes Firebase user properties before each event: logged_in as "true" or "false",
     * user_type only while logged in, and access_code as the activation code or an empty string.
     * Failures are recorded, not thrown, so the event itself is still logged.
     */
    private fun logUserState() {
        try {
            val isLoggedIn = sessionStorage.isLoggedIn()
            firebaseAnalytics.setUserProperty("logged_in", "$isLoggedIn")
            if (isLoggedIn) {
                firebaseAnalytics.setUserProperty("user_type", sessionStorage.getString("account_type"))
            }
            val code = prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: ""
            firebaseAnalytics.setUserProperty("access_code", code)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.recordException()
        }
    }

    private fun getIpAddress(): String {
        if (application.isNetworkAvailable()) {
            try {
                val enumeration: Enumeration<*>? = NetworkInterface.getNetworkInterfaces()
                while (enumeration != null && enumeration.hasMoreElements()) {
                    val networkInterface = enumeration.nextElement() as NetworkInterface
                    val enumerationAddress: Enumeration<*> = networkInterface.inetAddresses
                    while (enumerationAddress.hasMoreElements()) {
                        val inetAddress = enumerationAddress.nextElement() as InetAddress
                        if (!inetAddress.isLoopbackAddress) {
                            return inetAddress.hostAddress ?: ""
                        }
                    }
                }
            } catch (ex: SocketException) {
                return ""
            }
        } else {
            return "not connected"
        }

        return ""
    }

    private fun logStatPushed() {
        Logger2.debug("STAT PUSHED")
    }

    /**
     * Starts a Pendo session for the current user
     */
    open fun startPendoSession(companyName: String) {
        // Without a Pendo key in the session, no session is started.
        val pendoKey = sessionStorage.getString("pendo_analytics_id")
        if (pendoKey == null || pendoKey.isBlank()) {
            return
        }

        // The visitor id is passed as Pendo's first argument, the same value as the map's id
        // entry.
        val loggedInRole = permissions.currentUser().visitorId()
        val accountType = sessionStorage.getString("account_type")

        // The account type picks which role-specific entries get values; for "partner", only the
        // partner_* entries are filled and the borrower and loan officer ones are null. The
        // trailing filter drops nulls and empty strings, so those keys are absent rather than sent
        // empty.
        val visitorRequestData = mapOf(
            "id" to permissions.currentUser().visitorId(),
            "email" to sessionStorage.getString("user_email"),
            "role" to accountType,
            "full_name" to sessionStorage.getString("first_name"),
            "user_id" to permissions.currentUser().userId(),
            "created_at" to sessionStorage.getString("user_created_at"),

            "borrower_id" to if (accountType == "app_user") sessionStorage.getString("contact_id") else null,
            "borrower_guid" to if (accountType == "app_user") sessionStorage.getString("contact_guid") else null,

            "partner_id" to if (accountType == "partner") sessionStorage.getString("contact_id") else null,
            "partner_guid" to if (accountType == "partner") sessionStorage.getString("contact_guid") else null,
            "partner_email" to if (accountType == "partner") sessionStorage.getString("user_email") else null,

            "loan_officer_id" to if (accountType == "servicer") sessionStorage.getString("contact_id") else null,
            "loan_officer_guid" to if (accountType == "servicer") sessionStorage.getString("contact_guid") else null,
            "loan_officer_email" to if (accountType == "servicer") sessionStorage.getString("user_email") else null

        ).filter { it.value != "" && it.value != null }

        // The account is identified by the Pendo key itself and named after the company passed in.
        val accountRequestData = mapOf("id" to pendoKey, "name" to companyName)

        Pendo.startSession(
            loggedInRole,
            pendoKey,
            visitorRequestData,
            accountRequestData
        )
    }

    /**
     * Send a log statement for an event
     *
     * @param event
     */
    @JvmOverloads
    open fun logEvent(event: String, logBundle: Bundle = Bundle()) {
        if (!enabled) {
            return
        }
        try {
            // The event name is set as a crash key before anything else here can fail.
            event.setCrashKey("Last Event")
            logUserState()
            firebaseAnalytics.logEvent(event, logBundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
            ex.recordException()
        }
    }

    /**
     * Ignores null and filtered errors. Context is attached first so it accompanies the recorded
     * error: the device id as a log line, the activation code as Installed Profile when present,
     * and the IP address. A failure while gathering context is recorded on its own, and the
     * original error is still recorded afterwards.
     */
    open fun reportError(err: Throwable?) {
        if (err != null && !err.shouldBeFiltered()) {
            try {
                prefs.getOrCreateDeviceId().logMessage()
                prefs.getStringValue(StringPref.ACTIVATION_CODE)?.let {
                    it.setCrashKey("Installed Profile")
                }
                getIpAddress().setCrashKey("ip_address")
            } catch (ex: Exception) {
                ex.printStackTrace()
                ex.recordException()
            }
            err.recordException()
        }
    }

    open fun logError(err: Throwable?) = reportError(err)

    /** A screen was shown; logged as an event under the screen's name. */
    open fun logScreen(screenName: String) = logEvent(screenName)

    open fun trackScreen(screenName: String) = logScreen(screenName)

    open fun logException(err: Throwable?) = reportError(err)

    open fun logEventWithParams(event: String, params: Bundle) = logEvent(event, params)

    open fun logEventWithBundle(event: String, params: Bundle) = logEvent(event, params)

    /**
     * Delegates to the Map overload of logEventWithParams, not the Bundle one.
     */
    open fun logEventWithProperties(event: String, properties: Map<String, Any?>) = logEventWithParams(event, properties)

    /**
     * Each value is logged as its text; null values are left out.
     */
    open fun logEventWithParams(event: String, params: Map<String, Any?>) =
        logEvent(event, Bundle().apply { params.forEach { (key, value) -> value?.let { putString(key, it.toString()) } } })

    /**
     * Saves the event as a stat for the server, with the non-null params as its message.
     */
    open fun trackEvent(event: String, params: Map<String, Any?> = emptyMap()) {
        // The !! cannot fail because null values were filtered out just before; for example, {a=1,
        // b=null} is saved as {a=1}.
        sendStatWithMessage(event, params.filterValues { it != null }.mapValues { it.value!! })
    }

    open fun sendStat(statKey: String) {
        // Saves a stat whose message is empty.
        sendStatWithMessage(statKey, mutableMapOf())
    }

    /**
     * Logs a stat entry as an event named by its type and saves it with the other stats.
     */
    open fun logEvent(statEntry: StatEntry) {
        // Goes to Firebase first, then to the local stats store.
        logEvent(statEntry.type)
        submitStat(statEntry)
    }

    open fun sendStatWithMessage(statKey: String, msg: Map<String, Any>) {
        submitStat(GenericStatEntry(statKey, msg))
    }

    /**
     * Save a stat to local storage
     *
     * @param statEntry Stat to submit
     */
    open fun submitStat(statEntry: StatEntry) {
        // app_opened is limited to one per 12 hours (43,200,000 ms). With the last one at time T,
        // one at T+1h returns here unsaved, while one at T+13h passes and moves the mark. The mark
        // moves on submission, before the save result is known.
        if (statEntry.type == "app_opened") {
            lastAppOpened?.let {
                if (it >= System.currentTimeMillis() - 12 * 60 * 60 * 1000) {
                    return
                }
            }

            lastAppOpened = System.currentTimeMillis()
        }

        // User guid and app version are stamped here, overwriting any values already on the entry;
        // a missing guid becomes an empty string.
        statEntry.userGuid = sessionStorage.getString("guid") ?: ""
        statEntry.appVersion = application.buildInfo().versionName()

        statEntry.type.setCrashKey("Last Stat")

        // On success only a debug line is logged; a failed save goes through reportError.
        statsDB.saveStat(statEntry)
            .subscribe({
                logStatPushed()
            }) {
                reportError(it)
            }
    }

    /**
     * Allow app launch stat to be sent
     */
    open fun clearLastAppOpened() {
        lastAppOpened = null
    }

    companion object
}
