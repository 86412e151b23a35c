/*
 * Builds a Compose settings screen: a column of tappable rows that navigate to other pages, open
 * notifications, toggle caller ID or the passcode, with a sign-out button pinned below them.
 * SettingsContent keeps local state for the passcode and caller-ID flags, seeded from AuthUtils
 * and AppPreferences. A tap flips that state first and then passes the change to callbacks
 * supplied by the caller. Each row is drawn by SettingRow, which ends in either an icon or a
 * ToggleSwitch.
 */
package app.profile2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.attrs2.ResourceIdsC
import app.auth2.AuthUtils
import app.auth2.SessionRepository
import app.auth2.SettingsPage
import app.auth2.UserPermissions
import app.avatar.ToggleSwitch
import app.avatar.button
import app.graphql.ResourceIds
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.ui.theme.AppColors
import app.ui.theme.TextStyles

@Composable
fun SettingsContent(
    navController: NavController,
    passcodeUtils: AuthUtils,
    prefs: AppPreferences,
    permissions: UserPermissions,
    launchNotifications: ()-> Unit,
    toggleCallerId: ()-> Unit,
    passcodeCallback: ((Any, Boolean)-> Unit),
    sessionUtils: SessionRepository,
    signoutCallback: ()-> Unit,
) {
    // The initial value is read only when this call first enters composition; after that the local
    // state, not passcodeUtils, decides which label the passcode row shows.
    val (passcodeEnabled, setPasscodeEnabled) = remember { mutableStateOf(passcodeUtils.isPasscodeEnabled()) }
    // Seeded once from the stored flag, like the passcode state; later changes happen only through
    // the caller-ID row's handlers below.
    val (callerIdEnabled, setCallerIdEnabled) = remember {
        mutableStateOf(prefs.getFlag(BoolPref.CALLER_ID_ENABLED))
    }
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The weights split the outer column's height 3:1 between the rows and the sign-out area,
        // e.g. 800dp gives 600dp and 200dp.
        Column(modifier = Modifier.weight(3f)) {

            SettingRow(
                context.getString(ResourceIds.profile),
                onClick = {
                    navController.navigate(SettingsPage.Profile.key)
                }
            )

            SettingRow(
                context.getString(ResourceIds.licenseInfo),
                onClick = {
                    navController.navigate(SettingsPage.LicenseInfo.key)
                }
            )

            // The permission is checked again on each recomposition, so the row appears or
            // disappears with that result.
            if(permissions.canManageNotifications()) {
                SettingRow(
                    cellText = context.getString(ResourceIds.notifications),
                    onClick = launchNotifications
                )
            }

            // Both the switch handler and the row click invert the local flag and call
            // toggleCallerId, so either tap has the same effect. The Boolean passed to
            // onCheckedChange is ignored.
            SettingRow(
                cellText = context.getString(ResourceIds.callerId),
                hasSwitch = true,
                isChecked = callerIdEnabled,
                isEnabled = prefs.getFlag(BoolPref.CALLER_ID_ENABLED),
                onCheckedChange = {
                    setCallerIdEnabled(!callerIdEnabled)
                    toggleCallerId()
                },
                onClick = {
                    setCallerIdEnabled(!callerIdEnabled)
                    toggleCallerId()
                }
            )

            Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
                Divider(modifier = Modifier.height(1.dp), color = AppColors.divider())
            }
            // The click captures the value from before the toggle, so the callback gets the new
            // state: if passcodeEnabled was false, it receives true. The first argument is
            // whatever the session storage returns for that key.
            SettingRow(
                cellText = context.getString(
                    if(passcodeEnabled)
                        ResourceIds.passcodeEnabledLabel
                    else ResourceIds.passcodeDisabledLabel
                ),
                onClick = {
                    setPasscodeEnabled(!passcodeEnabled)
                    passcodeCallback(
                        sessionUtils.getStorage().get("company_requires_authentication"),
                        !passcodeEnabled
                    )
                }
            )
        }
        // Arrangement.Bottom pushes the button to the bottom of this column's share of the height,
        // inside the 32dp vertical padding.
        Column (modifier = Modifier
            .weight(1f)
            .padding(horizontal = 16.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.Bottom) {
            button(
                onClick = signoutCallback,
                text = context.getString(ResourceIds.signOut),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                filled = false
            )
        }
    }
}

/**
 * Draws one full-width 48dp row that is clickable as a whole; the trailing slot holds the icon
 * when hasSwitch is false and the switch when it is true.
 */
@Composable
fun SettingRow(
    cellText: String,
    onClick: () -> Unit,
    hasSwitch: Boolean = false,
    isEnabled: Boolean = false,
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weights 8 and 1, the text takes eight ninths of the row width left after the 12dp
        // side padding.
        Text(
            cellText,
            modifier = Modifier.weight(8f)
                .fillMaxHeight()
                .padding(vertical = 12.dp)
                .height(48.dp),
            style = TextStyles.typography.body
        )
        if (!hasSwitch) {
            val image = ImageVector.vectorResource(ResourceIdsC.rowIcon)
            Icon(
                imageVector = image,
                contentDescription = null,
                modifier = Modifier.weight(1f)
                    .padding(vertical = 16.dp)
            )
        }

        if (hasSwitch) {
            Box(modifier = Modifier.weight(1f)) {
                // The switch is always enabled. Its handler reports the inverse of isChecked given
                // by the parent rather than the value the switch passes in.
                ToggleSwitch(
                    checked = isChecked,
                    enabled = true,
                    onCheckedChange = {
                        onCheckedChange(!isChecked)
                    }
                )
            }
        }
    }
}
