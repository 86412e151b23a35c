package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * A dialog asking to confirm an action. Confirming runs onConfirm; the dismiss button runs
 * onDismiss and a tap outside the dialog or back runs onDismissRequest.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String,
    confirmText: String,
    onConfirm: () -> Unit,
    confirmButtonColor: Color,
    dismissText: String,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(text = title, style = AppTheme.typography.h6, color = AppTheme.colors.textPrimary) },
        text = { Text(text = message, style = AppTheme.typography.body1, color = AppTheme.colors.textSecondary) },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = confirmText, color = confirmButtonColor)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = dismissText, color = AppTheme.colors.textPrimary)
            }
        },
    )
}
