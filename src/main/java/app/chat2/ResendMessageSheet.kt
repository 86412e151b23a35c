/*
 * Shows the one action of a failed message's options sheet: a full-width text row whose tap runs
 * the given resend callback, laid out inside the sheet's column because it extends ColumnScope.
 */
package app.chat2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppTheme
import app.ui.util.rippleClickable

/**
 * The options sheet of a message that failed to send: one row that sends it again.
 */
@Composable
fun ColumnScope.ResendMessageSheet(onResend: () -> Unit) {
    // Padding comes after the clickable modifier, so the ripple and the tap area cover the whole
    // padded row, not just the text.
    Text(
        text = stringResource(R.string.chat_resend_message),
        style = AppTheme.typography.body1,
        color = AppTheme.colors.text,
        modifier = Modifier
            .fillMaxWidth()
            .rippleClickable(true, onClick = onResend)
            .padding(horizontal = 20.dp, vertical = 16.dp)
    )
}
