/*
 * Shows a dialog with no title or body whose single action is a clickable label. Tapping the label
 * calls onActionClick, and dismissing calls onDismiss, which defaults to that same callback.
 */
package app.channels

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import app.format.appClickable
import app.avatar.CustomDialog
import md.Strings

@Composable
internal fun ActionRow(
    modifier: Modifier = Modifier,
    onActionClick: () -> Unit,
    onDismiss: () -> Unit = onActionClick,
) {
    CustomDialog(
        modifier = modifier,
        title = {},
        text = {},
        action1 = {
            Text(
                stringResource(Strings.action_label),
                modifier = it.appClickable(true, onClick = { onActionClick() }),
                style = AppTheme.typography.labelMedium,
            )
        },
        onDismissRequest = onDismiss
    )
}
