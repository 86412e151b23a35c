package components

import androidx.compose.runtime.Composable
import app.avatar.FieldAdapter

/**
 * The app's two-button dialog, in the words of the screens that approve or decline: [approveBtnText]
 * and [approveBtnAction] are the main button, [declineBtnText] and [declineBtnAction] the other,
 * [type] how the buttons are laid out, [onDismiss] a back press or a tap outside.
 */
@Composable
fun ActionDialog(
    type: FieldAdapter = FieldAdapter.DEFAULT,
    title: String? = null,
    body: String? = null,
    declineBtnText: String? = null,
    approveBtnText: String,
    approveBtnAction: () -> Unit,
    declineBtnAction: (() -> Unit)? = null,
    onDismiss: () -> Unit,
) = app.avatar.ActionDialog(
    fieldAdapter = type,
    title = title,
    message = body,
    primaryActionText = approveBtnText,
    secondaryActionText = declineBtnText,
    primaryAction = approveBtnAction,
    secondaryAction = declineBtnAction,
    onDismiss = onDismiss,
)
