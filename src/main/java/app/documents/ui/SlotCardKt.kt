/*
 * Draws the card for one document slot and a header for a slot. The card gets an outline when it
 * is not selected. While the slot has no scanned document, the card shows a start or restart
 * label, and once it has one, it shows a check mark unless it is selected. Clicks go straight to
 * the caller's onClick. The header puts the slot name above a progress bar.
 */
package app.documents.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.SNUISlotCardButton
import app.documents.ScanDocument
import app.graphql.ResourceIds
import app.emptystate.EmptyStateIcon
import app.ui.components.TintedIcon
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun SlotCardButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showAction: Boolean = true,
    selected: Boolean = false,
    isRestart: Boolean = false,
    name: String, scanDocument: ScanDocument?, onClick: () -> Unit
) {
    // Unselected cards get a minimum height and an outline
    val actualModifier = modifier.then(
        if (selected) Modifier else Modifier
            .heightIn(min = 82.dp)
            .border(1.dp, AppColors.border, AppTheme.shapes.medium)
    )
    // The chevron shows only when an action is allowed and the slot is still empty, so showAction
    // true with a document present gives no chevron.
    val showRestart = showAction && scanDocument == null
    // The inner button is always passed selected = true, so this card's own selected flag only
    // drives the outline above and the check icon below.
    SNUISlotCardButton(
        selected = true,
        enabled = enabled,
        showChevron = showRestart,
        onClick = { onClick() },
        modifier = actualModifier
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            EmptyStateIcon(
                modifier = Modifier.padding(end = 8.dp),
                icon = AppTheme.icons.slot,
                iconTint1 = AppColors.iconTint1,
                iconTint2 = AppColors.iconTint2
            )
            // Weight 1f gives the text column all the width left after the icon, which pushes any
            // check icon to the trailing edge.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = name, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
                // Labels appear only for an empty slot, and isRestart picks the accent-coloured
                // restart label over the neutral start label.
                if (scanDocument == null) {
                    if (isRestart) {
                        // Padding before background spaces the pill away from the name, and
                        // padding after it insets the text within the circle-shaped fill.
                        Text(
                            text = stringResource(ResourceIds.restart),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(AppColors.accentBackground, CircleShape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            style = AppTheme.typography.caption,
                            color = AppColors.accent
                        )
                    } else {
                        Text(
                            text = stringResource(ResourceIds.start),
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(AppColors.textBackground, CircleShape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            style = AppTheme.typography.caption,
                            color = AppColors.text
                        )
                    }
                }
            }
            // This needs both a document and an unselected card, so a selected slot that has a
            // document shows no check mark.
            if (scanDocument != null && !selected) {
                TintedIcon(AppTheme.icons.check)
            }
        }
    }
}

@Composable
fun SlotHeader(
    modifier: Modifier = Modifier,
    name: String,
    scanDocument: ScanDocument? = null
) {
    // The 16 dp spacing separates the name from the bar below it.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = name, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        // With no progress value passed, the Material bar runs its indeterminate animation, and
        // clip rounds the 8 dp track to the small shape.
        LinearProgressIndicator(
            modifier = Modifier
                .clip(AppTheme.shapes.small)
                .height(8.dp)
                .fillMaxWidth(),
            color = AppColors.iconTint1,
            backgroundColor = AppColors.divider
        )
    }
}
