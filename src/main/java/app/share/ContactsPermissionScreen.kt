/*
 * Shows one screen with a checkbox that mirrors whether READ_CONTACTS is granted, plus a title and
 * a description, inside a scaffold whose toolbar back icon calls onExitPress. The checkbox never
 * changes its own value. Any tap opens the app's system details page instead, so the tick shown
 * always comes from the permission status held by the remembered permission state.
 */
package app.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Intent
import android.net.Uri
import app.avatar.AvatarBar
import app.avatar.TopBarBackButton as BackNavIcon
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.AppColors.secondaryText

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EmailSentScreen(onExitPress: () -> Unit) {
    // Remembered across recompositions; its status is the only source of the checkbox's checked
    // value.
    val permissionState = rememberPermissionState(android.Manifest.permission.READ_CONTACTS)
    val context = LocalContext.current

    // System bar insets are turned into padding, so the toolbar and content sit clear of the
    // status and navigation bars.
    SnuiScaffold(
        modifier = Modifier.padding(WindowInsets.systemBars.asPaddingValues()),
        scaffoldState = rememberSnuiScaffoldState(),
        toolbar = {
            AvatarBar(
                showNavIcon = true,
                navigationIcon = { tint ->
                    BackNavIcon(tint, onClick = { onExitPress() })
                },
                title = {},
            )
        },
    ) {
        Column {
            // The checkbox and title share one vertically centered row. The new value handed to
            // onCheckedChange is ignored, because a tap only launches the settings activity.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The permission is changed in the app's system settings page
                Checkbox(
                    checked = permissionState.status.isGranted,
                    onCheckedChange = {
                        context.startActivity(
                            Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                .setData(Uri.fromParts("package", context.packageName, null))
                        )
                    }
                )
                Text(
                    text = stringResource(id = ResourceIds.contacts_permission_title),
                    style = AppTheme.typography.titleLarge,
                    color = AppTheme.colors.onSurface
                )
            }
            // The description sits below the row, with a 48 dp start inset that indents it past
            // the checkbox.
            Text(
                text = stringResource(id = ResourceIds.contacts_permission_description),
                style = AppTheme.typography.bodyLarge,
                color = secondaryText(),
                modifier = Modifier.padding(start = 48.dp, end = 24.dp)
            )
        }
    }
}
