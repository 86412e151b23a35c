/*
 * Draws one home-feed card as a full-width Surface holding a Column: a header row with the title
 * and a trailing chevron, a divider, then the caller's content slot. Only the header row takes
 * taps and runs onClick; the content handles its own input.
 */
package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A card of the home feed: a title row with a chevron, which runs onClick, above the content.
 */
@Composable
fun FeedCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    title: String,
    onClick: () -> Unit,
) {
    // Elevation 0 draws no shadow, so the card is set off only by the theme's card shape.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppTheme.shapes.card,
        elevation = 0.dp
    ) {
        Column {
            // clickable comes before padding, so the tap area and ripple cover the whole padded
            // row, not just the text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all the width the chevron leaves, which keeps the
                // chevron at the row's end.
                Text(
                    text = title,
                    style = AppTheme.typography.subtitle1,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier.weight(1f)
                )
                Icon(
                    imageVector = ImageVector.vectorResource(AppTheme.icons.chevronRight.resId),
                    contentDescription = null,
                    tint = AppTheme.colors.textSecondary
                )
            }
            Divider()
            content()
        }
    }
}
