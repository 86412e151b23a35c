/*
 * Placeholders for the pay screen's balance area. The first draws three fixed-size cards marked
 * with the placeholder modifier while data is missing. The second shows a centred message when a
 * statement has no pay items. Both paint the screen background themselves.
 */
package app.balances

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.ui.unit.dp
import app.format.placeholder
import app.ui.theme.AppTheme
import app.ui.theme.ScreenBackground

/** Stands in for the balance cards while the report loads: three shimmering cards. */
@Composable
fun BalancesPlaceholder(modifier: Modifier = Modifier) {
    // fillMaxHeight makes the background cover the full height given, even though the three cards
    // are shorter than it.
    Column(
        modifier = modifier
            .background(ScreenBackground)
            .fillMaxHeight()
            .padding(horizontal = 16.dp, vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The card count is fixed at three and does not depend on how many items will load.
        repeat(3) {
            // The card colour and rounded corners are drawn before the placeholder modifier in the
            // chain, so that modifier is applied over an already shaped card.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(96.dp)
                    .background(AppTheme.colors.surface, RoundedCornerShape(8.dp))
                    .placeholder(true)
            )
        }
    }
}

/** Shown in place of the pay items when a statement has none. */
@Composable
fun EmptyState(modifier: Modifier = Modifier) {
    // The box fills the width, so the message stays centred horizontally whatever the parent's
    // width.
    Box(modifier.fillMaxWidth().background(ScreenBackground), contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.pay_items_empty),
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.padding(24.dp),
        )
    }
}
