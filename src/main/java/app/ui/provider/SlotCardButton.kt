/*
 * Draws a tappable slot card that pairs an icon badge with a title and a one-line subtitle,
 * forwarding taps through onClick to SNUISlotCardButton.
 */
package app.ui.provider

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.avatar.SNUISlotCardButton
import app.emptystate.IconBadge

@Composable
internal fun SlotCardButton(title: String, subtitle: String, onClick: () -> Unit) {
    // The leading false and both margin flags are passed unchanged to SNUISlotCardButton, which
    // also receives the badge and text column as its content.
    SNUISlotCardButton(false, marginTop = true, marginBottom = true, onClick = onClick) {
        IconBadge(
            AppTheme.icons.slotIcon,
            backgroundColor = AppTheme.palette.badgeBackground,
            tint = AppTheme.palette.badgeTint,
        )
        // The text column starts 8dp after the badge so it does not touch it.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 8.dp),
        ) {
            Text(
                text = title,
                color = AppTheme.palette.textPrimary,
                style = AppTheme.textStyles.title,
            )

            // The subtitle is clamped to a single line ending in an ellipsis, so long text never
            // grows the card's height. The title has no such limit and may wrap.
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = AppTheme.palette.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.textStyles.body,
            )
        }
    }
}
