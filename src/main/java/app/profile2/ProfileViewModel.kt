/*
 * Refreshes the user's profile in the background, then starts the analytics and pricing syncs if
 * their permission checks pass. Dependencies are requested through the component injection in
 * init. Reading any lateinit field before it is set throws UninitializedPropertyAccessException.
 */
package app.profile2

import android.app.Application
import app.auth2.SessionStorage
import app.bridge.SettingsSync
import app.prefs.AppPreferences
import app.prefs.LongPref
import app.profile.ProfileRepository
import app.ui.util.launchSafely
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import kotlinx.coroutines.Dispatchers

class ProfileViewModel(application: Application): SNBaseViewModel (application) {
    lateinit var profileProvider: ProfileRepository
    lateinit var prefs: AppPreferences
    lateinit var profileCache: SessionStorage

    init {
        GlobalApplication.component().inject(this)
    }

    lateinit var featureUtils: SettingsSync

    fun refreshProfile() {
        // Runs on the Default dispatcher. The second lambda swallows any failure, so an exception
        // in one step skips every step after it.
        launchSafely(Dispatchers.Default, {
            featureUtils.syncSettings()
            val lastSync = prefs.getLongValue(LongPref.LAST_PROFILE_UPDATE)
            // force a refresh when the last update is older than 24 hours
            val force = lastSync < System.currentTimeMillis() - 86400000L
            // For example, a last update 25 hours ago makes force true, and one 2 hours ago makes
            // it false.
            val profile = profileProvider.syncProfile(force)

            if (userPermissions.isEnabled("log_analytics_to_pendo")) {
                logUtils.startPendoSession(profile.companyName)
            }

            if (userPermissions.canSyncPricing()) {
                featureUtils.syncPricingVendor()
            }
        }, {
            // ignore errors
        })
    }

    companion object
}
