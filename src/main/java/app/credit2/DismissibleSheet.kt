/*
 * Shows a stacked dialog with two clickable texts: the body text calls onDismiss, and the header
 * text, drawn in the accent color, calls closeNoSaveAction. The same onDismiss is also handed to
 * the dialog itself.
 */
package app.credit2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.avatar.CustomDialog
import app.avatar.FieldAdapter
import app.format.clickToggle
import resources.R
import app.ui.theme.AppTheme

@Composable
fun DismissibleSheet(
    closeNoSaveAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Each click handler is remembered keyed on its callback, so it is rebuilt only when the
    // caller passes a different callback, not on every recomposition.
    CustomDialog(
        onDismiss = onDismiss,
        field = FieldAdapter.STACKED,
        state = {},
        body = {
            val dismissAction = remember(onDismiss) { { onDismiss() } }
            Text(
                text = stringResource(R.string.sheet_dismiss),
                modifier = it.clickToggle(true, onClick = dismissAction),
                style = AppTheme.typography.action,
            )
        },
        headerActionComposable = {
            val closeNoSaveAction = remember(closeNoSaveAction) {
                {
                    // This name still refers to the parameter, because the local val that shadows
                    // it is not in scope inside its own initializer.
                    closeNoSaveAction()
                }
            }
            Text(
                text = stringResource(R.string.sheet_close_no_save),
                modifier = it.clickToggle(true, onClick = closeNoSaveAction),
                color = AppTheme.colors.accent,
                style = AppTheme.typography.action,
            )
        },
    )
}
