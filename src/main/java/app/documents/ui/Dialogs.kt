/*
 * Two confirmation dialogs for the documents screens. Each fills ActionDialog with string
 * resources and hands the caller's callbacks straight through.
 */
package app.documents.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.avatar.ActionDialog
import app.avatar.ActionDialogType
import app.graphql.R

@Composable
fun DeleteConfirmation(onDelete: () -> Unit, onCancel: () -> Unit) {
    // The dismiss button and a dismiss request both call onCancel, so any way of closing except
    // confirming counts as cancelling.
    ActionDialog(
        type = ActionDialogType.DEFAULT,
        title = stringResource(R.string.documents_docs_delete_dialog_title),
        text = stringResource(R.string.documents_docs_delete_dialog_text),
        confirmText = stringResource(R.string.common_delete),
        dismissText = stringResource(R.string.documents_docs_exit_dialog_cancel),
        onConfirm = onDelete,
        onDismiss = onCancel,
        onDismissRequest = onCancel,
    )
}

@Composable
fun CountExitDialog(
    count: Int,
    onExit: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    val title = stringResource(R.string.documents_docs_exit_dialog_title)
    // count is passed twice: the first picks the plural form for the locale, and the second fills
    // the format placeholder, so count = 3 gives the plural wording showing 3.
    val text = context.resources.getQuantityString(R.plurals.documents_docs_exit_dialog_text, count, count)
    val confirm = stringResource(R.string.documents_docs_exit_dialog_exit)
    val dismiss = stringResource(R.string.documents_docs_exit_dialog_cancel)
    ActionDialog(
        type = ActionDialogType.DEFAULT,
        title = title,
        text = text,
        confirmText = confirm,
        dismissText = dismiss,
        onConfirm = onExit,
        onDismiss = onCancel,
        onDismissRequest = onCancel,
    )
}
