/*
 * Full-screen messages shown instead of the pay tabs. One offers the customer support number, with
 * a button that opens the phone dialler. The other explains that two-step verification must be set
 * up first. Both centre their content within padding of 24 dp.
 */
package app.balances

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppTheme

/**
 * Shown in place of the tabs when payments go through customer support: the support number and
 * a button that dials it.
 */
@Composable
fun Payments(customerSupportPhoneNumber: String, modifier: Modifier = Modifier) {
    // The context is read here because onClick runs outside composition, where LocalContext cannot
    // be read.
    val context = LocalContext.current
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The number is formatted into the message as its argument even when it is blank; only the
        // button depends on it.
        Text(
            text = stringResource(R.string.support_payments_message, customerSupportPhoneNumber),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
        )
        // A blank number shows the message without a call button.
        if (customerSupportPhoneNumber.isNotBlank()) {
            // ACTION_DIAL only fills in the number in the dialler and places no call. Uri.encode
            // escapes characters such as '+' or '#' inside the tel URI. If no app handles the
            // intent, the exception is swallowed and the tap does nothing.
            TextButton(onClick = {
                try { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(customerSupportPhoneNumber)}"))) } catch (e: ActivityNotFoundException) { }
            }) {
                Text(text = stringResource(R.string.support_payments_call), color = AppTheme.colors.accent)
            }
        }
    }
}

/** Shown in place of the tabs until the user has set up two-step verification. */
@Composable
fun MFA(modifier: Modifier = Modifier) {
    // No action is offered here, only a centred message.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.support_mfa_message),
            style = AppTheme.typography.body,
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
        )
    }
}
