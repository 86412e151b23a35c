/*
 * Builds a Material AlertDialog with an optional title, an optional message and two text buttons.
 * The dialog holds no state, so the caller decides when it shows and when it goes away. A null
 * title or message passes a null slot, which drops that part from the dialog.
 */
package app.loan.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.FieldAdapter
import app.ui.theme.AppTheme

/**
 * The yes/no dialog of the loan application screens. [onYes] and [onNo] are the two buttons,
 * [onDismiss] a back press or a tap outside. [confirmButtonText] labels the yes button ("Yes"
 * without it), [buttonNoText] the no button. [showIcon] puts a warning icon before the title;
 * [adapter] STACKED puts the buttons one under the other.
 */
@Composable
fun ActionDialog(
    title: String? = null,
    message: String? = null,
    confirmButtonText: String? = null,
    buttonNoText: String,
    onYes: () -> Unit,
    onNo: () -> Unit,
    onDismiss: () -> Unit,
    showIcon: Boolean = false,
    adapter: FieldAdapter = FieldAdapter.DEFAULT,
) {
    // The string resource is read only when confirmButtonText is null, so the yes button always
    // has a label.
    val yesText = confirmButtonText ?: stringResource(R.string.yes)
    // onDismiss fires on a back press or an outside tap, apart from onNo, so a caller that wants
    // the dialog closed in both cases must handle each one.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let {
            {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon sits inside the title slot, so showIcon has no effect when title is
                    // null.
                    if (showIcon) {
                        Icon(
                            imageVector = Icons.Filled.Warning,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp),
                        )
                    }
                    Text(text = it, style = AppTheme.typography.title)
                }
            }
        },
        text = message?.let { { Text(text = it) } },
        buttons = {
            if (adapter == FieldAdapter.STACKED) {
                // Stacked layout puts yes above no, with both aligned to the end.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    TextButton(onClick = onYes) { Text(yesText) }
                    TextButton(onClick = onNo) { Text(buttonNoText) }
                }
            } else {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // In the row no comes first, so yes lands at the far end: the opposite order
                    // from the stacked layout.
                    TextButton(onClick = onNo) { Text(buttonNoText) }
                    TextButton(onClick = onYes) { Text(yesText) }
                }
            }
        },
    )
}
