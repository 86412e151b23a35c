package app.documents.ui

import androidx.compose.runtime.Composable
import app.avatar.ActionDialogType

/**
 * The document screens' confirm/dismiss dialog: [confirmText] runs [onConfirm], [dismissText]
 * runs [onDismiss], and a back press or outside tap runs [onDismissRequest].
 */
@Composable
internal fun ActionDialog(
    type: ActionDialogType,
    title: String? = null,
    text: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) = app.avatar.ActionDialog(
    fieldAdapter = type,
    title = title,
    message = text,
    primaryActionText = confirmText,
    secondaryActionText = dismissText,
    primaryAction = onConfirm,
    secondaryAction = onDismiss,
    onDismiss = onDismissRequest,
)
