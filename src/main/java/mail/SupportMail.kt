package mail

import android.content.Context
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.prefs.AppPreferences
import app.ui.util.sendSupportEmail as composeSupportEmail
import com.ralmetia.GlobalApplication

/**
 * Opens the mail chooser with a support request to toAddresses; the request text names
 * senderAddress as the loan officer's address (app.ui.util.sendSupportEmail builds it).
 */
fun sendSupportEmail(
    context: Context,
    toAddresses: String,
    senderAddress: String,
    featureFlags: UserPermissions,
    sessionStorage: SessionStorage,
    globalApp: GlobalApplication,
    sharedPrefs: AppPreferences,
) {
    context.composeSupportEmail(toAddresses, senderAddress, featureFlags, sessionStorage, globalApp, sharedPrefs)
}
