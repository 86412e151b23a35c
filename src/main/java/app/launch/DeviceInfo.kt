/*
 * Shows a read-only list of device, environment and app config values, one InfoRow each, in a
 * padded column. Each value is read from Build, the environment manager, stored preferences or the
 * application when the composable runs. The public DeviceInfo only forwards its three arguments to
 * the private content function.
 */
package app.launch

import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth2.EnvironmentManager
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication

@Composable
private fun DeviceInfoContent(environmentManager: EnvironmentManager,
                              preferences: AppPreferences,
                              application: GlobalApplication,
                              modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        InfoRow("Device Type", "${Build.MANUFACTURER} ${Build.MODEL}")
        InfoRow("OS Version", "Android ${Build.VERSION.RELEASE}")
        InfoRow("OS SDK", "API ${Build.VERSION.SDK_INT}")
        // The command keys are printed with contentToString, which lists their elements in
        // brackets, for example "[a, b]".
        InfoRow("Environment", environmentManager.getCurrentEnv().commandKeys.contentToString())
        InfoRow("BaseUrl", environmentManager.getEnvName())
        // A missing activation code is shown as the text "null" rather than as an empty value.
        InfoRow(
                "Current SAC",
                preferences.getStringValue(StringPref.ACTIVATION_CODE) ?: "null",
        )
        InfoRow("GroupID", application.getAppConfig().getGroupId())
        // The string template turns whatever getAppVersion returns into text.
        InfoRow("App Version", "${application.getAppConfig().getAppVersion()}")
        InfoRow("App ID", application.packageName)
        InfoRow("App Name", application.getAppConfig().getAppName())
        InfoRow("Target", application.getAppConfig().getTarget())
        InfoRow("Version Name", application.getAppConfig().getVersionName())
        // The install's debuggable flag tells a debug build from a release one.
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // This row and the next both come from the single flag read above, so they always agree.
        InfoRow("Build Type", if (debuggable) "debug" else "release")
        InfoRow("Debugable", debuggable.toString())
    }
}

/** The build, environment and app config values of this install. */
@Composable
fun DeviceInfo(envCache: EnvironmentManager, prefs: AppPreferences, globalApplication: GlobalApplication) =
    DeviceInfoContent(envCache, prefs, globalApplication)
