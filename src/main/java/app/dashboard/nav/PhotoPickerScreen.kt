/*
 * Renders a sheet with three actions (take a photo, select a file, choose a photo), each as a
 * full-width icon-and-label button, separated by 1.dp dividers. Each click only forwards to the
 * matching lambda the caller passes in, so the caller decides what each action does. The sheet
 * keeps no state of its own.
 */
package app.dashboard.nav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import app.avatar.iconLabelButton
import app.graphql.ResourceIds
import app.emptystate.SheetBody as SheetContainer
import app.ui.theme.AppColors

@Composable
internal fun PhotoPickerSheet(takePhotoAction: () -> Unit, selectFileAction: () -> Unit, choosePhotoAction: () -> Unit) {
    SheetContainer {
        Column {
            // Read once inside the composition and used only to turn the string resource ids into
            // button labels.
            val context = LocalContext.current
            // The 16.dp vertical padding gives each row its tap height, and fillMaxWidth makes the
            // whole row clickable, not just the icon and label.
            iconLabelButton(
                ImageVector.vectorResource(
                    ResourceIdsC.ic_take_photo
                ), context.getString(ResourceIds.take_photo), modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(), onClick = { takePhotoAction() }
            )
            // Fixed 1.dp height and the theme divider color. The same divider is repeated between
            // the second and third buttons.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(), color = AppColors.dividerColor()
            )
            // Same layout as the first button. Only the icon, the label and the forwarded lambda
            // differ.
            iconLabelButton(
                ImageVector.vectorResource(
                    ResourceIdsC.ic_select_file
                ), context.getString(ResourceIds.select_file), modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(), onClick = { selectFileAction() }
            )
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth(), color = AppColors.dividerColor()
            )
            // Last button, so no divider follows it.
            iconLabelButton(
                ImageVector.vectorResource(
                    ResourceIdsC.ic_choose_photo
                ), context.getString(ResourceIds.choose_photo), modifier = Modifier
                    .padding(vertical = 16.dp)
                    .fillMaxWidth(), onClick = { choosePhotoAction() }
            )
        }
    }
}
