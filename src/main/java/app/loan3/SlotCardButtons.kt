/*
 * Draws a full-width, shadowed card button with a fixed title and a status line picked from its
 * enabled, highlighted and emphasized flags, and passes onClick to the card.
 */
package app.loan3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.avatar.SlotCard
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun SlotCardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    highlighted: Boolean = false,
    emphasized: Boolean = false,
    onClick: () -> Unit,
) {
    SlotCard(
        shadow = true,
        padded = true,
        fullWidth = true,
        onClick = onClick,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.slot_button_title),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.label,
            )
            // Status line picked from the enabled / emphasized / highlighted flags
            Text(
                text = when {
                    // Checked first, so a disabled button always shows the disabled text whatever
                    // the other flags are. Since enabled defaults to false, callers must pass true
                    // to reach any other text.
                    !enabled -> stringResource(R.string.slot_button_disabled)
                    // Emphasized changes the text only together with highlighted. Enabled,
                    // emphasized and not highlighted falls through to the default text.
                    emphasized && highlighted -> stringResource(R.string.slot_button_highlighted_emphasized)
                    highlighted -> stringResource(R.string.slot_button_highlighted)
                    else -> stringResource(R.string.slot_button_default)
                },
                color = AppColors.secondaryText,
                style = AppTheme.typography.body,
            )
        }
    }
}
