/*
 * Holds three fixed composable lambdas: a title text, an info row, and a RevisionRequestScreen
 * given no-op callbacks, no snackbar and a disabled button.
 */
package app.revision

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.emptystate.EmptyStateIcon
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

object DraftPreviews {
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds.revisionTitle),
        )
    }

    val subtitleContent: @Composable () -> Unit = {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The 16dp start padding on the text keeps it apart from the icon, and the Row centres
            // both vertically.
            EmptyStateIcon(
                icon = AppTheme.icons.info,
                tint = AppColors.infoTint,
            )
            Text(
                text = stringResource(ResourceIds.revisionInfo),
                modifier = Modifier.padding(start = 16.dp),
            )
        }
    }

    /**
     * Both click callbacks do nothing, so nothing reacts to the screen's actions.
     */
    val hostContent: @Composable () -> Unit = {
        RevisionRequestScreen(
            sendRevisionRequestClicked = {},
            backClicked = {},
            snackbarData = null,
            buttonEnabled = false,
        )
    }
}
