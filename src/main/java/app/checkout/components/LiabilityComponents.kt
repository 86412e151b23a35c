/*
 * Holds small pieces shared by the liability screens: a loading row, a load error view with a
 * retry button, a dialog asking whether to discard changes, an edit button, a close icon and a
 * bottom confirm bar. Each piece only draws itself and passes taps to the callbacks it is given.
 * None of them keeps any state of its own.
 */
package app.checkout.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.button
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

/** A grey stand-in for one liability row while the list loads. */
@Composable
fun LiabilityPlaceholder(modifier: Modifier = Modifier) {
    // Draws two rounded grey bars, the first 16 dp tall at 60% of the row width and the second 12
    // dp tall at 40%, with 8 dp between them.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Spacer(
            Modifier
                .fillMaxWidth(0.6f)
                .height(16.dp)
                .background(AppColors.divider, RoundedCornerShape(4.dp))
        )
        Spacer(Modifier.height(8.dp))
        Spacer(
            Modifier
                .fillMaxWidth(0.4f)
                .height(12.dp)
                .background(AppColors.divider, RoundedCornerShape(4.dp))
        )
    }
}

/** Says the data could not be loaded, with a button that runs [onRetry]. */
@Composable
fun ErrorView(modifier: Modifier = Modifier, onRetry: () -> Unit) {
    // Fills all the space it is given and centres the message and the retry button both
    // horizontally and vertically.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.liabilities_load_error),
            modifier = Modifier.padding(bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // The button only calls onRetry, so loading the data again is up to the caller.
        button(onClick = onRetry, text = stringResource(R.string.liabilities_retry))
    }
}

/** Asks whether to leave without saving: confirming runs [onConfirm], dismissing [onDismiss]. */
@Composable
fun DiscardChangesDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside the dialog or pressing back calls onDismiss, just like the keep-editing
    // button, so only the discard button leads to onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.liabilities_discard_title)) },
        text = { Text(stringResource(R.string.liabilities_discard_message)) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.liabilities_discard)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.liabilities_keep_editing)) }
        },
    )
}

/** The "Edit" button under a liability row. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Uses the outlined form of the shared button (filled = false) with the edit label.
    button(onClick = onClick, text = stringResource(R.string.liabilities_edit), modifier = modifier, filled = false)
}

/** The close action of a toolbar. */
@Composable
fun SnuiToolbarAction(onClick: () -> Unit) {
    // Screen readers announce the close icon by the close label given as its content description.
    androidx.compose.material.IconButton(onClick = onClick) {
        androidx.compose.material.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Close,
            contentDescription = stringResource(R.string.liabilities_close),
        )
    }
}

/** A bar along the bottom of a screen with its confirm button, which runs [onSubmit]. */
@Composable
fun ToastBar(modifier: Modifier = Modifier, onSubmit: () -> Unit) {
    // Runs the full width on the surface colour with 16 dp padding; the button's label comes from
    // app.graphql.ResourceIds, not from R.
    Column(modifier = modifier.fillMaxWidth().background(AppTheme.colors.surface).padding(16.dp)) {
        button(onClick = onSubmit, text = stringResource(app.graphql.ResourceIds.confirm_button_label), modifier = Modifier.fillMaxWidth())
    }
}
