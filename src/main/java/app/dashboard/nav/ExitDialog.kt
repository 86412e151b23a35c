/*
 * Draws a full-screen exit confirmation that reports how many items are affected and lets the user
 * stay or leave. The close icon and the first button both call onDismiss, and only the second,
 * non-primary button calls onExit. Every way out except that button therefore leaves the user
 * where they are. The count is used only to pick and fill the plural message.
 */
package app.dashboard.nav

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import app.avatar.ButtonWidth
import app.about.textButton
import app.graphql.PluralsRes
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.ThemedSurface
import app.ui.theme.TextStyles

@Composable
fun ExitDialog(
    count: Int,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onExit: () -> Unit
) {
    ThemedSurface(useStatusBarPadding = false) {
        // Padding comes before background in the modifier chain, so the surface color fills only
        // the inset area. The 16dp start, top and end margins show the ThemedSurface behind, and
        // the bottom has no padding.
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .background(MaterialTheme.colors.surface)
        ) {
            val icon = ImageVector.vectorResource(ResourceIdsC.ic_close)

            Icon(
                icon,
                "Close Dialog Icon",
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.TopEnd)
                    .clickable {
                        onDismiss()
                    }
            )

            // The 40dp top padding keeps the title below the 16dp close icon, which shares the
            // Box's top edge. spacedBy adds 16dp between each pair of children.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = LocalContext.current.getString(ResourceIds.exit_dialog_title),
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyles.typography.title()
                )

                // count is passed twice: first to choose the plural form under the locale's rules,
                // then as the format argument. For 3, the entry chosen for 3 is used with 3 put
                // into it.
                Text(
                    text = LocalContext.current.resources
                        .getQuantityString(PluralsRes.exit_dialog_message, count, count),
                    color = MaterialTheme.colors.onSurface,
                    style = TextStyles.typography.body()
                )

                Divider(
                    Modifier
                        .padding(top = 8.dp)
                        .height(1.dp)
                        .fillMaxWidth(),
                    AppColors.surfaceColor()
                )

                textButton(
                    onClick = onDismiss,
                    text = LocalContext.current.getString(ResourceIds.exit_dialog_dismiss),
                    width = ButtonWidth.FULLSCREEN
                )

                // isPrimary = false styles leaving as the secondary action, while the dismiss
                // button above uses textButton's default styling.
                textButton(
                    onClick = onExit,
                    text = LocalContext.current.getString(ResourceIds.exit_dialog_exit),
                    isPrimary = false,
                    width = ButtonWidth.FULLSCREEN
                )
            }
        }
    }
}
